/*
 * Encodes and decodes a simple packet. Byte 0 holds the category, byte 1 the kind, and bytes 2 to
 * 5 the payload length written as four decimal digits. The payload follows: the data strings
 * joined by "!" in the platform default charset. One constructor builds a packet from values for
 * getByteArray to send, and the other parses bytes that were received.
 */
package com.cytevia.hiking.toolkit.outside;

import java.util.StringTokenizer;

public class Anywhere {
	/* category */
	/** Packet-Port */
	public static final int HIKE_PORT = 0x1FFE;
	public static final int BUFLEN = 1024;
	public static final int AAS_PORT = 0x1FFF;
	
    /* kind */
    /** Asking IP by Main Thread */
    public static final byte  IPASK_PACKET = 0x10;
    
    /*-- Switch by use kind --*/
	 public static final byte REQUEST_UP =0x01;
	 public static final byte QUIT_UP	 =0x02;
	 public static final byte ANSWER_DOWN=0x04;

	protected byte category;
	protected byte kind;
	protected String[] data;

	private final String TOKEN = new String("!");
	
	public Anywhere(byte category, byte kind, String[] data) {
	    this.category = category;
		this.kind = kind;
		if(data != null){
			this.data = new String[data.length];
			for(int i=0; i<data.length;i++){	
				this.data[i] = new String(data[i]);
			}	
		}
	}

	/**
	 * Bad input leaves fields unset. Fewer than 6 bytes leaves category, kind and data at their
	 * defaults. A length that is zero, negative or past the end of the buffer leaves data null
	 * after category and kind are read.
	 */
	public Anywhere(byte[] recvb) {
		int pos=0;
		if(recvb == null || recvb.length < 6)
			return;
		category=recvb[pos];
		kind=recvb[pos+1];
		byte[] bytelen = new byte[4];
		for(int i=0;i<4;i++){
			bytelen[i] = recvb[pos+2+i];
		}
		
		int datalen = byteTOint(bytelen);
		if(datalen <= 0 || datalen > recvb.length - (pos+6))
			return;
		//data検討したほうがいいかも
		byte[] datadata = new byte[datalen];
		for(int i=0;i<datalen;i++){
			datadata[i]=recvb[pos+6+i];
		}
	
		String str = new String(datadata);
		// StringTokenizer skips empty tokens, so each data string must be non-empty and contain no
		// "!" to come back as it was sent; for example "a!!b" gives two elements.
		StringTokenizer st = new StringTokenizer(str, TOKEN);
		data = new String[st.countTokens()];
		int cnt = 0;
		while(st.hasMoreElements()){
			data[cnt] = new String((String)st.nextElement());
			cnt++;
		}	
	}


    public byte[] getByteArray() {
		// An empty packet carries length zero, which the receiving constructor rejects, so null or
		// empty data arrives as null.
		if(data == null || data.length == 0){
			byte[] bval = new byte[6];
			bval[0] = category;
			bval[1] = kind;
			bval[2] = 0;
			bval[3] = 0;
			bval[4] = 0;
			bval[5] = 0;
			return bval;
		}
		
		StringBuffer sbdata = new StringBuffer();
		sbdata.append(data[0]);
		for(int i=1; i<data.length;i++)
			sbdata.append(TOKEN).append(data[i]);
		byte[] datastream = sbdata.toString().getBytes();
		byte[] bytelen = intTObyte(datastream.length);
		byte[] bval = new byte[6+datastream.length];
		bval[0] = category;
		bval[1] = kind;
		int pos=0;
		for(int i=0;i<4;i++){
			bval[pos+2+i] = bytelen[i];
		}
		pos=6;
		for(int i=0;i<datastream.length;i++)
		{
			bval[pos+i] = datastream[i];
		}
		return bval;
    }


    public byte getCategory() {
	return category;
    }

	public byte getKind(){
		return kind;
	}

    public String[] getData() {
        return data;
    }


    private byte[] intTObyte(int len) {
		byte[] bval = new byte[4];
	
		int a = len;
	
		// Splits the length into decimal digits, not binary bytes: 1234 becomes {1, 2, 3, 4}, and
		// byteTOint rebuilds it as 1*1000+2*100+3*10+4.
		int b = a / 1000;
		int c = (a%1000)/100;
		int d = (a%100)/10;
		int e = a%10;
	
		bval[0] = (byte)b;
		bval[1] = (byte)c;
		bval[2] = (byte)d;
		bval[3] = (byte)e;	
	
		return bval;
    }

    private int byteTOint(byte[] len4) {
		byte b = len4[0];
		byte c = len4[1];
		byte d = len4[2];
		byte e = len4[3];

		return (b*1000+c*100+d*10+e);
    }

}
