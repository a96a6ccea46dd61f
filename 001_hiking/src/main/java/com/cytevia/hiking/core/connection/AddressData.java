/*
 * Serializable record of one known address: its text, a using status with the time it was last
 * set, and whether it names a hiker or an IpGuide.
 */
package com.cytevia.hiking.core.connection;

import java.io.Serializable;
import java.util.Date;

public class AddressData implements Serializable {
	public static final byte TO_HIKE = 0;
	public static final byte TO_IPGUIDE = 1;
	protected String address;
	protected byte using_status;
	protected Date using_date;
	protected byte kind = TO_HIKE;
	
	AddressData(String addr) {
		address = new String(addr);
		using_status = 5;		// not used yet.
		using_date = new Date();
	}
	
	AddressData(AddressData ad) {
		address = new String(ad.address);
		using_status = ad.using_status;
		using_date = new Date(ad.using_date.getTime());
	}
	
	AddressData(String addr, byte us) {
		address = new String(addr);
		using_status = us;
		using_date = new Date();
	}
	
	/**
	 * Stamps the new status with the current time; AddressKeeper.change calls this when a pal's
	 * status changes.
	 */
	void update(byte us) {
		using_status = us;
		using_date = new Date();
	}
	
	public String getAddress() {
		return address;
	}
	
	public byte getUsingStatus() {
		return using_status;
	}
	
	public Date getUsingDate() {
		return using_date;
	}
	
	public byte getKind() {
		return kind;
	}
	
	public void setKind(byte k) {
		kind = k;
	}
}
