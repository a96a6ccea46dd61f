/*
 * Stand-in for the outside IP guide (address assistant service), which is not part of this
 * project. It is written from the core's own callers: ShoutYahoh registers a node on every shout
 * (kind 1, REQUEST_UP), HikeFinish signs it off on exit (kind 2, QUIT_UP), and Negotiator takes
 * the answer (kind 4, ANSWER_DOWN) as hiker addresses. Packets are in the core's Anywhere format.
 *
 * Run it from the project root after the build:
 *     java -cp 001_hiking/target/classes stubs/IpGuide.java
 */

import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Anywhere;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Hashtable;
import java.util.Vector;

public class IpGuide {

	/** key id of each registered node -> its address */
	private Hashtable nodes = new Hashtable();

	public static void main(String[] args) throws Exception {
		new IpGuide().serve(new DatagramSocket(Control.IPGUIDE_PORT));
	}

	void serve(DatagramSocket ds) throws Exception {
		System.out.println("IP guide on UDP " + ds.getLocalPort());
		while (true) {
			byte[] buf = new byte[Control.BUFLEN];
			DatagramPacket dp = new DatagramPacket(buf, buf.length);
			ds.receive(dp);
			Anywhere a = new Anywhere(buf);
			String[] data = a.getData();
			if (a.getCategory() != Anywhere.IPASK_PACKET || data == null) {
				continue;
			}
			String from = dp.getAddress().getHostAddress();
			switch (a.getKind()) {
				case Anywhere.REQUEST_UP:
					// data[0] is the sender's own key id, the rest the key ids it knows.
					nodes.put(data[0], from);
					Vector found = new Vector();
					for (int i = 1; i < data.length; i++) {
						String addr = (String) nodes.get(data[i]);
						if (addr != null && !found.contains(addr)) {
							found.addElement(addr);
						}
					}
					String[] addrs = new String[found.size()];
					found.copyInto(addrs);
					byte[] answer = new Anywhere(Anywhere.IPASK_PACKET, Anywhere.ANSWER_DOWN, addrs).getByteArray();
					ds.send(new DatagramPacket(answer, answer.length, dp.getAddress(), Control.RECEIVE_PORT));
					System.out.println("Regist " + data[0] + " at " + from + ", answered " + found);
					break;
				case Anywhere.QUIT_UP:
					nodes.remove(data[0]);
					System.out.println("Quit " + data[0]);
					break;
				default:
					break;
			}
		}
	}
}
