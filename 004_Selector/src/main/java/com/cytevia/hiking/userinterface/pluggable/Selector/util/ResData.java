/*
 * Holds one buffered message with its direction byte and a mutable sequence number, which
 * ResControl lowers after deletions.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.util;

public class ResData {

	private byte direction;
	private int seq_no;
	private String msg;

	public ResData(byte direction, int seq_no, String msg)
	{
		this.direction = direction;
		this.seq_no = seq_no;
		this.msg = new String(msg);
	}


	public ResData(int seq_no, String msg)
	{
		this.direction = 1;
		this.seq_no = seq_no;
		this.msg = new String(msg);
	}


	/**
	 * Inverts the stored value: a stored 1 reports 2 and any other value reports 1, so the
	 * two-argument constructor's default reports 2.
	 */
	public int getDirection()
	{
		// 送信 ←　→ 受信
		if(this.direction == 1)
		{
			return 2;
		}

		return 1;
	}

	public String getMessage()
	{
		return msg;
	}

	public int getSeqNo()
	{
		return seq_no;
	}

	public void setSeqNo(int seqNo) {
		this.seq_no = seqNo;
	}
}
