/*
 * Keeps hiker and IpGuide addresses in an ordered table saved as a serialized Vector in
 * me/ip.pref, plus one Hashtable per kind for quick membership. Entries seen on the network move
 * to the front, and new entries are inserted at ins_idx, ahead of the never-used entries with
 * status 5. While online, entries matching this host's own names and IP are held apart in my_addrs
 * and return to the table only while saving or after the IP changes.
 */
package com.cytevia.hiking.core.connection;

import com.cytevia.hiking.core.element.Pals;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.inside.Log;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.event.IpAdditionalEvent;
import com.cytevia.hiking.userinterface.event.IpAdditionalListener;
import com.cytevia.hiking.userinterface.event.LineSwitchEvent;
import com.cytevia.hiking.userinterface.event.LineSwitchListener;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class keeps the known IPs of hikers and IpGuides, and persists them.
 * The own addresses are kept apart from the table while running.
 */

public class AddressKeeper implements StatusChangeListener, PersistRequestListener, IpAdditionalListener, LineSwitchListener {
   private Pals pals;
	private String my_localhost;
	private String my_ip;
	private String my_dnsname;
	private String my_domain;
	/**
	 * Slots for table entries matching, in order, the short local hostname, that name plus the DNS
	 * domain, the short DNS name, the full DNS name and the IP.
	 */
	private AddressData [] my_addrs = new AddressData [5];
	private Vector ip_table = new Vector();
	private Hashtable ips = new Hashtable();
	private Hashtable ipg_ips = new Hashtable();		// The table saved IPs of IpGuides.
	/**
	 * Set by addIp, removeIp and change; save() does nothing while it is false.
	 */
	private boolean iptchg = false;
	/**
	 * Index of the first never-used entry, kept in step as entries move or are removed.
	 */
	private int ins_idx;
	
	public AddressKeeper(Pals pals) {
		try {
         this.pals = pals;
         if (Control.ON_LINE) {
				setMyAddressParts();
			}
			File ip_file = new File("me" + Utility.FILESEPARATOR + "ip.pref");
	   	if (!ip_file.exists()) {
				ips = new Hashtable();
				ipg_ips = new Hashtable();
	   		return;
	   	}
			FileInputStream fis = new FileInputStream(ip_file);
			ObjectInputStream ois = new ObjectInputStream(fis);
			ip_table = (Vector) ois.readObject();
			fis.close();
			if (ip_table.size() > 0) {
				ips = new Hashtable(ip_table.size());
				ipg_ips = new Hashtable(ip_table.size());
				for (int i = 0; i < ip_table.size(); i++) {
					AddressData ad = (AddressData) ip_table.elementAt(i);
					if (ad.getKind() == AddressData.TO_HIKE) {
						ips.put(ad.getAddress(), "");
					} else if (ad.getKind() == AddressData.TO_IPGUIDE) {
						ipg_ips.put(ad.getAddress(), "");
					}
				}
				if (Control.ON_LINE) {
					// Own addresses are taken out before ins_idx is searched, so the index refers
					// to the table as it is held while running.
					memoryMyAddress();
				}
				for (int i = 0; i < ip_table.size(); i++) {
					if (((AddressData) ip_table.elementAt(i)).getUsingStatus() == 5) {
						ins_idx = i;
						break;
					}
				}
			} else {
				ips = new Hashtable();
				ipg_ips = new Hashtable();
			}
		} catch (IOException ioe) {
   		System.out.println(ioe);
		} catch (ClassNotFoundException cnfe) {
	   	System.out.println(cnfe);
		}
	}
	
	private void setMyAddressParts() {
		String lhostname = Control.WORKING_LOCAL_HOSTNAME;
		int dot_i = lhostname.indexOf('.');
		if (dot_i > -1) {
			my_localhost = lhostname.substring(0, dot_i);
		} else {
			my_localhost = lhostname;
		}
		my_ip = Control.WORKING_IP4;
		String working_dnshostname = Control.WORKING_DNS_HOSTNAME;
		// With DNS on, the DNS hostname splits at its first dot, e.g. pc1.example.org gives pc1
		// and .example.org; the domain keeps its dot so that name plus domain rebuilds a full
		// name.
		if (Control.DNS_ON) {
			dot_i = working_dnshostname.indexOf('.');
			if (dot_i > -1) {
				my_dnsname = working_dnshostname.substring(0, dot_i);
				my_domain = working_dnshostname.substring(dot_i);
			} else {
				my_dnsname = working_dnshostname;
				my_domain = "";
			}
		} else {
			my_dnsname = working_dnshostname;
			my_domain = "";
		}
	}

	private void memoryMyAddress() {
		for (int i = 0; i < 5; i++) {
			my_addrs[i] = null;
		}
		// Each form keeps the last matching entry; the matches are then removed from the table, so
		// getIps() does not return them and change() does not move them.
		for (int i = 0; i < ip_table.size(); i++) {
			AddressData tad = (AddressData) ip_table.elementAt(i);
			String taddr = tad.getAddress();
			if (taddr.equals(my_localhost)) {
				my_addrs[0] = tad;
			} else if (taddr.equals(my_localhost + my_domain)) {
				my_addrs[1] = tad;
			} else if (taddr.equals(my_dnsname)) {
				my_addrs[2] = tad;
			} else if (taddr.equals(my_dnsname + my_domain)) {
				my_addrs[3] = tad;
			} else if (taddr.equals(my_ip)) {
				my_addrs[4] = tad;
			}
		}
		for (int i = 0; i < 5; i++) {
			if (my_addrs[i] != null) {
				ip_table.removeElement(my_addrs[i]);
			}
		}
	}
	/**
	 * Add certain ip to the ips's hashtable and the vector.
	 */
	public synchronized void addIp(IpAdditionalEvent ipae) {
		String [] addrs = (String []) ipae.getSource();
		byte [] attrs = ipae.getAttributes();
		for (int i = 0; i < addrs.length; i++) {
			String t0 = addrs[i].toLowerCase();
			byte attr = attrs[i];
			boolean added = false;
			boolean aas = false;
			int last_dot_ptr;
			// Codes 1 and 2 add one hiker address, 4 and 5 one IpGuide address, 3 a hiker range
			// and 6 an IpGuide range; the IpGuide codes set aas and fall through.
			switch (attr) {
				case 4:
				case 5:
					aas = true;
				case 1:	// single ip addr
				case 2:
					// A hiker address is added when it is not yet in ips and is not one of this
					// host's own; an IpGuide address is added when it is not yet in ipg_ips, with
					// no own-address check.
					if ((!ips.containsKey(t0) || aas == true) && (!ipg_ips.containsKey(t0) || aas == false)) {
						if (!checkLocal(t0) && aas == false) {
							LogEvent log_ev = new LogEvent(new Log("IP Entry Failed", t0 + " is myself"));
							Control.LOGNOTE.record(log_ev);
							break;
						}
						AddressData t_ad = new AddressData(t0);
						if (aas == false) {
							ips.put(t0, "");
						} else if (aas == true) {
							t_ad.setKind((byte) 1);
							ipg_ips.put(t0, "");
						}
						ip_table.insertElementAt(t_ad, ins_idx);
						iptchg = true;
						added = true;
					}
					break;
				case 6:
					aas = true;
				case 3:	// sequencial addr
					last_dot_ptr = t0.lastIndexOf(".");
					String nhead = t0.substring(0, last_dot_ptr);
					String t_tail = t0.substring(last_dot_ptr + 1);
					StringTokenizer st = new StringTokenizer(t_tail, "-");
					int [] t_ints = new int[2];
					try {
						t_ints[0] = Integer.parseInt(st.nextToken());
						t_ints[1] = Integer.parseInt(st.nextToken());
					} catch (NumberFormatException nfe) {
						break;
					} catch (NoSuchElementException nsee) {
						break;
					}
					for (int j = t_ints[1]; j >= t_ints[0]; j--) {
						String tt0 = nhead + "." + j;
						if ((!ips.containsKey(tt0) || aas == true) && (!ipg_ips.containsKey(tt0) || aas == false)) {
							if (!checkLocal(tt0) && aas == false) {
								LogEvent log_ev = new LogEvent(new Log("IP Entry Failed", t0 + " is myself"));
								Control.LOGNOTE.record(log_ev);
								continue;
							}
							AddressData t_ad = new AddressData(tt0);
							if (aas == false) {
								ips.put(tt0, "");
							} else if (aas == true) {
								t_ad.setKind((byte) 1);
								ipg_ips.put(tt0, "");
							}
							ip_table.insertElementAt(t_ad, ins_idx);
							iptchg = true;
							added = true;
						}
					}
					break;
				default:
					break;
			}
			if (added) {
				LogEvent log_ev = new LogEvent(new Log("IP Entried", "as " + (aas ? "AAS" : "HIKER")));
				Control.LOGNOTE.record(log_ev);
			}
		}
	}
	/**
	 * Remove certain ip from the ips's hashtable and the vector.
	 */
	public synchronized void removeIp(IpAdditionalEvent ipae) {
		String [] addrs = (String []) ipae.getSource();
		byte [] attrs = ipae.getAttributes();
		// Walks backward so removing index i shifts no entry still to be visited; here attrs hold
		// kinds, 0 for hiker and 1 for IpGuide, matched against each entry's kind.
		for (int i = ip_table.size() - 1; i >=0; i--) {
			AddressData ad = (AddressData) ip_table.elementAt(i);
			String t_addr = ad.getAddress();
			byte attr = ad.getKind();
			for (int j = 0; j < addrs.length; j++) {
				if (t_addr.equals(addrs[j]) && attr == attrs[j]) {
					if (attr == AddressData.TO_IPGUIDE) {
						ipg_ips.remove(t_addr);
					} else {
						ips.remove(t_addr);
					}
					ip_table.removeElementAt(i);
					// Removing an entry before ins_idx moves the first never-used entry down by
					// one.
					if (i < ins_idx) {
						ins_idx--;
					}
					iptchg = true;
					LogEvent log_ev = new LogEvent(new Log("IP Removed", t_addr));
	   			Control.LOGNOTE.record(log_ev);
				}
			}
		}
	}
	/**
	 * Be sure whether the given ip is myself's one.
	 */
	private boolean checkLocal(String t) {
		// Returns false when t equals any of the own address forms and true otherwise; when
		// offline, every address counts as foreign.
		if (Control.ON_LINE) {
			if (t.equals(my_localhost)) {
				return false;
			} else if (t.equals(my_localhost + my_domain)) {
				return false;
			} else if (t.equals(my_dnsname)) {
				return false;
			} else if (t.equals(my_dnsname + my_domain)) {
				return false;
			} else if (t.equals(my_ip)) {
				return false;
			}
		}
		return true;
	}
	/**
	 * This keeper should have status of the IP.
	 */
	public synchronized void change(StatusChangeEvent sce) {
		if (sce.getStatus() == 0 || sce.getStatus() == 4) {
			return;
		}
		InetAddress ia = pals.getAddress((String) sce.getSource());
		if (ia == null) {
			return;
		}
		// The pal's numeric host address is what gets matched, so table entries stored as
		// hostnames never match here.
		String addr = ia.getHostAddress();
		boolean yamai = true;
		for (int i = 0; i < ip_table.size(); i++) {
			AddressData ad = (AddressData) ip_table.elementAt(i);
			if (addr.equals(ad.getAddress())) {
				ad.update(sce.getStatus());
				ip_table.removeElementAt(i);
				ip_table.insertElementAt(ad, 0);
				// An entry taken from the never-used part moves the boundary up by one; reordering
				// within the used part leaves it where it is.
				if (i >= ins_idx) {
					ins_idx ++;
				}
				yamai = false;
				break;
			}
		}
		if (yamai) {
			// An unknown address is recorded as a hiker at the front, before the boundary, so
			// ins_idx grows by one.
			ip_table.insertElementAt(new AddressData(addr, sce.getStatus()), 0);
			ins_idx ++;
			ips.put(addr, "");
			LogEvent log_ev = new LogEvent(new Log("IP Entried by Net", addr + "  as HIKER"));
			Control.LOGNOTE.record(log_ev);
		}
		iptchg = true;
	}
	
	public void save(PersistRequestEvent pre) {
		if (!iptchg) {
			return;
		}
		File ip_file = new File("me" + Utility.FILESEPARATOR + "ip.pref");
		if (ip_file.exists()) {
			if (!ip_file.canWrite()) {
				return;
			}
		}
		// Own-address entries are appended only for the write and taken out again afterwards, so
		// they persist without showing in the running table.
		if (Control.ON_LINE) {
			for (int i = 0; i < 5; i++) {
				if (my_addrs[i] != null) {
					ip_table.addElement(my_addrs[i]);
				}
			}
		}
		try {
			FileOutputStream fos = new FileOutputStream(ip_file);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(ip_table);
			oos.flush();
			oos.close();
		} catch (IOException ioe) {
			System.out.println(ioe);
		}
		if (Control.ON_LINE) {
			for (int i = 0; i < 5; i++) {
				if (my_addrs[i] != null) {
					ip_table.removeElement(my_addrs[i]);
				}
			}
		}
	}

	public Enumeration getHikeIps() {
		return ips.keys();
	}

	public Enumeration getIpGuideIps() {
		return ipg_ips.keys();
	}

	public Enumeration getIps() {
		return ip_table.elements();
	}
	
	public void turn(LineSwitchEvent lse) {
		// Source 1 is ignored; otherwise the own addresses are recomputed only if the working IP
		// changed, and the old own-address entries are returned to the table first.
		if (((Byte) lse.getSource()).byteValue() == 1) {
			return;
		}
		if (Control.WORKING_IP4.equals(my_ip)) {
			return;		// not changed.
		}
		for (int i = 0; i < 5; i++) {
			if (my_addrs[i] != null) {
				ip_table.addElement(my_addrs[i]);
			}
		}
		setMyAddressParts();
		memoryMyAddress();
	}
}
