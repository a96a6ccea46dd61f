/*
 * Encodes and decodes the datagram exchanged between hikers. Each packet has a 14-byte header with
 * category, kind and three 4-byte lengths, then the sign bytes, a message of UI version, id and
 * target id joined by "!", and the profile bytes. The value constructors build a packet that
 * getByteArray serializes, and the byte-array constructor parses a received one, throwing
 * IllegalArgumentException on malformed input. intTObyte writes each length as decimal digits, one
 * per byte, and byteTOint reads them back.
 */
package com.cytevia.hiking.core.connection;

import com.cytevia.hiking.core.element.Profile;

import java.util.StringTokenizer;

/**
 *
 * UDPINTのデータ形式です。 <BR>
 * EN: <BR>
 * <code>Yahoh</code> is a UDP:INT format.
 * 
 *
 */

public class Yahoh {


	/*
	 *  syntax of Echo:
	 *  1 byte（category）
	 *  1 byte（kind）
	 *  4 byte（sign length）
	 *  4 byte（message length）
	 *  4 byte（profile length）
	 *
	 *  sign
	 *  message (uiversion!id!target_id)
	 *  profile
	 *
	 */

	/*
	 * typeはbit識別で行う。
	 * */

	protected String uiversion, id, target_id;
	protected byte category, kind;
	protected byte[] sign;
	protected Profile prof;
	/**
	 * Separator in the message; a "!" inside the UI version, id or target id would shift the
	 * fields on the receiving side.
	 */
	private final String TOKEN = new String("!");

	public Yahoh(byte category, byte kind, String uiversion, String id, String target_id, byte[] sign, Profile prof) {
		this.category = category;
		this.kind = kind;
		this.uiversion = new String(uiversion);
		this.id = new String(id);
		this.target_id = new String(target_id);
		this.sign = sign;
		this.prof = prof;
	}
	/**
	 * Variant without a target id, which then serializes as an empty field.
	 */
	public Yahoh(byte category, byte kind, String uiversion, String id, byte[] sign, Profile prof) {
		this.category = category;
		this.kind = kind;
		this.uiversion = new String(uiversion);
		this.id = new String(id);
		this.target_id = new String("");
		this.sign = sign;
		this.prof = prof;
	}

	/**
	 *
	 * コンストラクタ <BR>
	 * EN: <BR>
	 * <code>Yahoh</code> is constructor. <BR>
	 * From packet, generates an instance of Yahoh. <BR>
	 *
	 * @param buf
	 *            -- <code>byte[]</code>
	 *
	 * 
	 */
	public Yahoh(byte[] buf) {
		int length_sign, length_option, length_profile;
		int sign_starts, option_starts, profile_starts;
		byte[] signByte, optionByte, prof_byt;
		byte[] bytString = new byte[4];

		if (buf == null || buf.length < 14)
			throw new IllegalArgumentException("packet too short");

		category = buf[0];
		kind = buf[1];

		for (int i = 0; i < 4; i++)
			bytString[i] = buf[2 + i];
		length_sign = byteTOint(bytString);

		for (int i = 0; i < 4; i++)
			bytString[i] = buf[6 + i];
		length_option = byteTOint(bytString);

		for (int i = 0; i < 4; i++)
			bytString[i] = buf[10 + i];
		length_profile = byteTOint(bytString);

		// Negative lengths, or any sum beyond the bytes after the header, are rejected. Trailing
		// bytes past the sum are allowed and ignored.
		if (length_sign < 0 || length_option < 0 || length_profile < 0
				|| length_sign + length_option + length_profile > buf.length - 14)
			throw new IllegalArgumentException("invalid packet length");

		signByte = new byte[length_sign];
		optionByte = new byte[length_option];
		prof_byt = new byte[length_profile];

		int col = 12;
		col += 2;

		// Sections follow back to back: with a 3-byte sign and an 8-byte message, the sign is
		// bytes 14 to 16, the message is 17 to 24, and the profile starts at 25.
		sign_starts = col;
		option_starts = sign_starts + length_sign;
		profile_starts = option_starts + length_option;

		for (int i = 0; i < length_sign; i++)
			signByte[i] = buf[i + sign_starts];
		for (int i = 0; i < length_option; i++)
			optionByte[i] = buf[i + option_starts];
		for (int i = 0; i < length_profile; i++)
			prof_byt[i] = buf[i + profile_starts];

		String str = new String(optionByte);
		StringTokenizer t = new StringTokenizer(str, TOKEN);

		// StringTokenizer skips empty tokens, so "1.0!abc!" yields two tokens and an empty target
		// id. That is why only two tokens are required.
		if (t.countTokens() < 2)
			throw new IllegalArgumentException("invalid packet message");

		uiversion = new String((String) t.nextElement());
		id  = new String((String) t.nextElement());

		if (t.hasMoreElements())
			target_id  = new String((String) t.nextElement() );
		else
			target_id = new String("");

		////// Profile //////
		prof = new Profile(prof_byt);

		///// Sign /////
		sign = signByte;
	}

	//byteを int に変換する。
	private int byteTOint(byte[] bt) {
		// Recombines the decimal digits: {1,2,3,4} gives 1234 and {12,3,4,5} gives 12345.
		return bt[0] * 1000 + bt[1] * 100 + bt[2] * 10 + bt[3];
	}

	/**
	 *
	 * IP用にバイトの羅列をつくります。 <BR>
	 * EN:
	 * <p>
	 * <code>getByteArray</code> creates successions of byte arrays for IP.
	 * 
	 * @return byte[]
	 */
	public byte[] getByteArray() {
		byte[] temp = null;

		String str = uiversion + TOKEN + id + TOKEN + target_id;
		byte[] option;
		byte[] profile;

		option = new String(str).getBytes();
		profile = prof.getByteArray();

		// The 14 header bytes plus the three sections, laid out exactly as the parsing constructor
		// reads them.
		int size = 14 + sign.length + option.length + profile.length;

		temp = new byte[size];

		byte[] length_sign = intTObyte(sign.length);
		byte[] length_option = intTObyte(option.length);
		byte[] length_profile = intTObyte(profile.length);

		temp[0] = category;
		temp[1] = kind;

		for (int i = 0; i < 4; i++)
			temp[2 + i] = length_sign[i];
		for (int i = 0; i < 4; i++)
			temp[6 + i] = length_option[i];
		for (int i = 0; i < 4; i++)
			temp[10 + i] = length_profile[i];

		int col = 14;

		for (int i = 0; i < sign.length; i++)
			temp[i + col] = sign[i];

		col += sign.length;

		for (int i = 0; i < option.length; i++)
			temp[i + col] = option[i];
		// The profile follows the message directly, at offset 14 plus the sign and message
		// lengths.
		for (int i = 0; i < profile.length; i++)
			temp[i + col + option.length] = profile[i];

		return temp;
	}

	/**
	 *
	 * 封筒の種別を返します <BR>
	 * 
	 * @return byte
	 */
	public byte getCategory() {
		return category;
	}

	/**
	 *
	 * IDを返します
	 * 
	 * @return String
	 */
	public String getId() {
		return id;
	}

	/**
	 *
	 * UDP-categoryの種別を返します。
	 * 
	 * @return byte
	 * 
	 */
	public byte getKind() {
		return kind;
	}

	/**
	 *
	 * プロフィールを返します。
	 * 
	 * @return Profile
	 */
	public Profile getProfile() {
		return prof;
	}

	/**
	 *
	 * 電子署名を返します。
	 * 
	 * @return byte[]
	 * 
	 */
	public byte[] getSign() {
		return sign;
	}

	/**
	 *
	 * 2つ目のIDを返します <br>
	 * 
	 * @return String
	 * 
	 */
	public String getTagetId() {
		return target_id;
	}


	/**
	 *
	 * UIバージョンを返します。
	 * 
	 * @return String
	 * 
	 */
	public String getUiVersion() {
		return uiversion;
	}

	/**
	 * Lengths up to 9999 take one digit per byte; a larger length puts its excess in the first
	 * byte, so 12345 becomes {12,3,4,5}. Values round-trip through byteTOint up to 127999, the
	 * largest for which the first digit still fits a signed byte.
	 */
	private byte[] intTObyte(int i) {

		byte[] bt = new byte[4];

		bt[0] = (byte) (i / 1000);
		bt[1] = (byte) ((i % 1000) / 100);
		bt[2] = (byte) ((i % 100) / 10);
		bt[3] = (byte) (i % 10);

		return bt;
	}

}
