package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;
import com.cytevia.hiking.userinterface.pluggable.Selector.util.Function;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/************+ MemberListInformation +*******************************************
	（I）
	リストの上にあるモード情報を表示するコンポーネント。
	リストともっとも大きい表示幅が同じになるようにサイズを調整され、
	表示要素はモード情報の文字列を表示する

	（At）
	それぞれの表示項目初期化済み
*/
public class MemberListInformation extends Component
{

/*
 * <static + attributes + contructor + initializer>
 */
//+ MemberListInformation
	//+ constructor
	public MemberListInformation()
	{
		// These four spaces stand in for the list's leading column and are measured in the list
		// font, so header columns line up with list rows.
		_new = new String("    ");
		_status = new String("Status");
		_hiker = new String(" Hiker");
		_last = new String("Last");
		_party_status = new String("    Status");
		_party_party = new String("    Party");
		_party_title = new String("Title");
	}

//+ attribute
	private String _new;
	private String _status;
	private String _hiker;
	private String _last;
	private String _party_status;
	private String _party_party;
	private String _party_title;

	/**
	 * Mode 0 draws the hiker headers; any other value draws the party headers.
	 */
	private int mode = 0;

//+ member

	public Dimension getMaximumSize()
	{
		// Minimum and maximum equal the preferred size, so layouts keep this header at a fixed
		// size.
		return getPreferredSize();
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	/************ getMode *****************************************************
		（I）
			モード値の取得
		（An）
			モード値を返す
	*/
	public int getMode()
	{
		return mode;
	}

	/**************************************************************************
		(I) 
		StatusもしくはPartyの計算
		(At)
		ハイカーのレベル表示文字列からstatus文字分の余白取り
		”最大ハイカーレベル空白ハイカーlast”という文字列を構成するスペースを
		算出するので、これをpreferredの横幅とする。
		縦幅は情報フォントの高さそのまま
	*/
	public Dimension getPreferredSize()
	{
		// getGraphics returns null until the component is displayable, so the size can only be
		// computed after that.
		Graphics g = getGraphics();
		g.setFont(Define._MemberList_Font);
		FontMetrics lfm = g.getFontMetrics();
		g.setFont(Define._MemberListInformation_Font);
		FontMetrics ifm = g.getFontMetrics();

		// Width is the list-font width of the prefix plus Level[0] and a space, then one list-font
		// space per character of the longest hiker name plus two, then "Last" in the info font.
		// With 4px spaces and a 10-character name, the middle term is 48px. Height is the info
		// font height.
		Dimension d = new Dimension(
			lfm.stringWidth(
				new StringBuffer(_new).append(Define._Level[0]).append(" ").toString())
			+ lfm.stringWidth(" ") * ( Function.getHikernameMaxLength() + 2 )
			+ ifm.stringWidth(_last) ,
			ifm.getHeight() );
		g.dispose();
		
		return d;
	}

	public void paint(Graphics g)
	{
		g.setFont(Define._MemberList_Font);
		FontMetrics lfm = g.getFontMetrics();
		g.setFont(Define._MemberListInformation_Font);
		FontMetrics ifm = g.getFontMetrics();

		if( mode == 0 )
		{
			g.setColor(Define._MemberListInformation_HikerColor);
		}else {
			g.setColor(Define._MemberListInformation_PartyColor);
		}

		/*************************************************
			描画を行う
		*/
		if( mode == 0 )
		{
			g.drawString(_status,
				lfm.stringWidth(_new),
				ifm.getAscent());
		}else {
			g.drawString(_party_status,
				lfm.stringWidth(_new),
				ifm.getAscent());
		}

		if( mode == 0 )
		{
			// The second header starts right where the first ends, measured in the info font.
			g.drawString(_hiker,
				lfm.stringWidth(_new)
				+ ifm.stringWidth(_status),
				ifm.getAscent());
		}else {
			g.drawString(_party_party,
				lfm.stringWidth(_new)
				+ ifm.stringWidth(_party_status),
				ifm.getAscent());
		}

		if( mode == 0 )
		{
			// "Last" is placed two space widths past the longest name.
			g.drawString(_last,
				lfm.stringWidth(new StringBuffer(_new).append(Define._Level[0]).append(" ").toString())
				+ lfm.stringWidth(" ") * ( Function.getHikernameMaxLength() + 2 ),
				ifm.getAscent());
		}else {
			// The party title is offset by PartyStatus[0] instead of Level[0].
			g.drawString(_party_title,
				lfm.stringWidth(new StringBuffer(_new).append(Define._PartyStatus[0]).append(" ").toString())
				+ lfm.stringWidth(" ") * ( Function.getHikernameMaxLength() + 2 ),
				ifm.getAscent());
		}
	}

/*
 * <RuntimeControl>
 */
	//+ change
	public void change(int mode)
	{
		// Repaint happens only on an actual mode change.
		if(this.mode == mode) return;
		this.mode = mode;
		repaint();
	}
}
