package com.cytevia.hiking.toolkit.inside;

import java.util.EventListener;

/**
 * {@link LogEvent LogEvent}を受け取ります。<br>
 * clientとParty間において現在の状況変化を受け取ります。<br>
 * Hiker毎にOutonlyの広義なMessageBox的な意味で<br>
 * Clientがインスタンス生成時に参照先アドレスを渡します。<br>
 * Hiker同士の通信での通信先 と Run-Time通信時の参照先はことなります。
 * ファームのMessageBox１台が、ネットワーク上LocalHikerにあります。(どれか１つ)
 *
 *
 */
public interface LogListener extends EventListener{
	/**
	 * The listener stored in Control.LOGNOTE receives log information through this method.
	 */
	public void record(LogEvent pe);
}
