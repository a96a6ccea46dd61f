/*
 * Writes timing and memory lines to a text file for performance measurement while Control.DEBUG is
 * on. The constructor picks a file that does not yet exist under the PFMS directory and records
 * the start time. Each RECORD call appends the time elapsed since the start and since the previous
 * record, in tenths of a second, together with the total heap in kilobytes. END closes the file.
 * If DEBUG is off at construction or the file cannot be opened, fw stays null and RECORD and END
 * do nothing.
 */
package com.cytevia.hiking.toolkit.inside;

import com.cytevia.hiking.toolkit.outside.Utility;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * 性能測定用の情報出力クラスです。
 * <p>このクラスの情報は<code>Control.PFMS</code>に指定して構築を行います。
 * <br>動作は<code>Control.DEBUG</code>のstaticフィールドで切り替えられ,
 * 使う場合は<code>Control.PFMS</code>を各所に呼び出し、RECORD()を使います。
 *
 *
 */
public class PerformanceRecorder {
	private FileWriter fw;
	private long st_time;
	private long prev_time;
	private Runtime rt;

	public PerformanceRecorder(){
		// DEBUG is read only here, so turning it on later does not create the file.
		if(!Control.DEBUG) return;

		try{
			File debug_d = new File("PFMS");
			if(!debug_d.isDirectory()) debug_d.mkdir();
				File tmp_f;

		tmp_f = new File("PFMS"+Utility.FILESEPARATOR+"PFMS.TXT");
			// Existing output is never overwritten. PFMS.TXT is used first, then PFMS_1.TXT,
			// PFMS_2.TXT and so on, up to the first free number.
			if(tmp_f.exists()){
				int i = 1;
				while(true){
					tmp_f = tmp_f = new File("PFMS"+Utility.FILESEPARATOR+"PFMS_"+i+".TXT");
					if(!tmp_f.exists()) break;
					i++;
				}
			}
		fw = new FileWriter(tmp_f);
		st_time = (new Date()).getTime();
		prev_time = st_time;
		rt = Runtime.getRuntime();

		}catch(Exception e){
			System.out.println("PFMS.DAT Create Exception."+Utility.LINESEPARATOR+e);
		}
	}
	/**
	 * PFMSファイルにデータ格納を行います。<br>
	 * RECORD(String)を実行したときのUptime/Lap/UsingMemoryを格納記録します。
	 */
	public void RECORD(String comment){
		if(!Control.DEBUG || fw == null) return;
		try {
				long timething = (new Date()).getTime();
				// Dividing by 100 turns milliseconds into tenths of a second and truncates, so
				// 12345 ms gives 123.
				String after = String.valueOf((timething -st_time)/100);
				String about = String.valueOf((timething -prev_time)/100);
				// This is the JVM's total heap, not the part in use; for example, 65536000 bytes
				// gives 64000.
				String mem = String.valueOf((int)(rt.totalMemory()/1024));

				StringBuffer after_sb = new StringBuffer(after+"(0.1s)");
				// Left-pads to width 6 by counting digits, so 123 becomes three spaces followed by
				// 123(0.1s). Values of six or more digits are not padded.
				for (int i = after.length();i<6;i++) after_sb.insert(0," ");
				StringBuffer about_sb = new StringBuffer(about+"(0.1s)");
				for (int i = about.length();i<6;i++) about_sb.insert(0," ");
				StringBuffer mem_sb = new StringBuffer(mem+"(kb)");
				for (int i = mem.length();i<6;i++) mem_sb.insert(0," ");

				fw.write("Sum:"+after_sb.toString()+"\t"+"Lap:"+about_sb.toString()+"\tMem:"+mem_sb.toString()+"\t"+"At:"+comment+Utility.LINESEPARATOR);
			// prev_time moves only after a successful write, so after an IOException the next lap
			// still counts from the last written record.
			prev_time = timething;

		}
		catch(IOException e){
			System.out.println("PFMS.DAT Write Exception.");
		}

	}
	/**
	 * 出力ファイルを閉じます。終了時に呼び出します。
	 */
	public void END(){
			if(!Control.DEBUG || fw == null) return;
		try{
			fw.close();
		}catch(IOException e){
			System.out.println("PFMS.DAT Close Exception.");

		}
	}
}
