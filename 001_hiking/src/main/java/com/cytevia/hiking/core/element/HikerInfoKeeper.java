/*
 * Keeps the known hikers in memory, keyed by nickname. For each hiker it holds the information
 * read from the serialized files in the "hikers" directory and the file each came from. It also
 * holds signatures received from hikers whose public key has not arrived yet. The constructor
 * loads every file once, and pull later loads files not yet held, matches them against the stored
 * signatures and notifies pals and the new-hiker adapter. Name clashes are settled with "_1", "_2"
 * suffixes, and renamed entries are flagged so persistHikerInfo writes them back. pull uses pals,
 * nhca, iaa and syhh, so their setters must run first.
 */
package com.cytevia.hiking.core.element;

import com.cytevia.hiking.core.connection.ShoutYahoh;
import com.cytevia.hiking.toolkit.inside.Control;
import com.cytevia.hiking.toolkit.outside.Utility;
import com.cytevia.hiking.userinterface.adapter.IpAdditionalAdapter;
import com.cytevia.hiking.userinterface.adapter.NewHikerComesAdapter;
import com.cytevia.hiking.userinterface.adapter.NicknameChangeRequestAdapter;
import com.cytevia.hiking.userinterface.event.HikerPullRequestEvent;
import com.cytevia.hiking.userinterface.event.HikerPullRequestListener;
import com.cytevia.hiking.userinterface.event.IpAdditionalEvent;
import com.cytevia.hiking.userinterface.event.NewHikerComesEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeEvent;
import com.cytevia.hiking.userinterface.event.NicknameChangeListener;
import com.cytevia.hiking.userinterface.standard.AddressEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * HikerInformationを保持するクラス
 * 今のところハイカーネームはキーにするので、同じハイカーがいた場合
 * ハイカーネームを変える必要あり
 */
public class HikerInfoKeeper implements NicknameChangeListener
                                      ,HikerPullRequestListener{

	/**
	 * Nickname to HikerInformation, where the nickname key may carry a "_n" suffix added on a
	 * clash.
	 */
	private Hashtable hikerInfos;
	/**
	 * Nickname to FileInfo, holding the source file path and whether the name has changed since
	 * the file was read.
	 */
	private Hashtable fileInfos;
	/**
	 * Nickname to KnownData (signed data plus its signature) for hikers whose public key is not
	 * held yet.
	 */
	private Hashtable knownSigns;
	/**
	 * Every nickname in use, whether it is in hikerInfos or in knownSigns; pull checks new names
	 * for clashes against this list.
	 */
	private Vector allNames;
	/**
	 * Recommended IPs waiting to be handed to iaa; set to null once they have been handed on.
	 */
	private String[] recommendIps;
	private IpAdditionalAdapter iaa;
	private NewHikerComesAdapter nhca;
	private NicknameChangeRequestAdapter ncra;
	private ShoutYahoh syhh;
	private Pals pals;

    //コンストラクタ　フィールドの初期化&ハイカー情報の読み込み
	public HikerInfoKeeper(){
		this.hikerInfos = new Hashtable();
		this.fileInfos  = new Hashtable();
		this.knownSigns = new Hashtable();
		this.allNames = new Vector();

		try{
			File hikerDir = new File("hikers");
			// Creates the directory on first run, so the list call below has a directory to read.
			if(!hikerDir.isDirectory()){
				hikerDir.mkdir();
			}

			String[] hikerFiles = hikerDir.list(new HikerInfoFileFilter());
			// With no files, recommendIps stays null, which addRecommendIp treats as nothing to
			// add.
			if(hikerFiles.length == 0){
				return;
			}

			// One slot per file, filled in the same order as the files are read.
			this.recommendIps = new String[hikerFiles.length];

			for(int i=0;i<hikerFiles.length;i++){
				//ﾌｧｲﾙｽﾄﾘｰﾑからハイカーの情報を読み込む
				String path =   //ファイルまでのパス
							new StringBuffer()
									.append("hikers")
									.append(Utility.FILESEPARATOR)
									.append(hikerFiles[i]).toString();
				FileInputStream fis = new FileInputStream(path);
				ObjectInputStream ois = new ObjectInputStream(fis);
				HikerInformation hi = (HikerInformation)ois.readObject();

				String key = new String(hi.getNickname());

				//ﾊｼｭに既にあるハイカーネームの場合、変更する
				boolean changed = false;
				// Example: if "taro" and "taro_1" are both taken, the loop stops at suffix 2 and
				// the key becomes "taro_2".
				if(this.hikerInfos.containsKey(key)){
					int suffix = 1;
					while(this.hikerInfos.containsKey(new StringBuffer().append(key).append("_").append(suffix).toString())){
						suffix++;
					}
					key = new StringBuffer().append(key).append("_").append(suffix).toString();
					changed = true;
				}

				//変更する場合があるので、新たにﾊｲｶｰ情報を作る
				this.hikerInfos.put(key,new HikerInformation(key,hi.getKeyId(),hi.getKeyVersion(),hi.getMail(),hi.getRecommendIp(),hi.getPublickey()));

				//recommend_ipがあれば、別途取っておく
				this.recommendIps[i] = new String(hi.getRecommendIp());

				ois.close();fis.close();

				//ﾌｧｲﾙ情報の追加
				HikerInfoKeeper.FileInfo fi = new HikerInfoKeeper.FileInfo(path,key);

				//すべての名前を保てる入れ物に名前追加
				this.allNames.addElement(key);

				//ﾊｲｶｰのﾊﾝﾄﾞﾙ名が変更されたとき、更新する必要があるので、
				//ﾌｧｲﾙ情報を扱うﾊｼｭに入れる
				if(changed){
					//名前が変わったフラグを建てる
					fi.change();
				}
				this.fileInfos.put(key,fi);

			}
		}catch(Exception e){
			// Any read or cast failure ends the program with status 1, so a single unreadable file
			// stops startup.
			System.out.println(new StringBuffer().append("HikerInformation Read error.").append(e.toString()).toString());
			System.exit(1);
		}
	}

    public void setPals(Pals pals){
        this.pals = pals;
    }

	public void setNhca(NewHikerComesAdapter nhca){
		this.nhca = nhca;
	}

	public void setNcra(NicknameChangeRequestAdapter ncra){
		this.ncra = ncra;
	}

	public void setSyhh(ShoutYahoh syhh){
		this.syhh = syhh;
	}

	public void setIaa(IpAdditionalAdapter iaa){
		this.iaa = iaa;
		// Hands on the IPs collected at load time as soon as the adapter exists, because
		// addRecommendIp needs iaa.
		this.addRecommendIp();
	}

	/**
	 * Gathers the non-empty recommended IPs that checkIpFormat accepts (it returns -1 for those it
	 * rejects) and pairs each IP with its format flag. It passes them all to iaa in one
	 * IpAdditionalEvent.
	 */
	private void addRecommendIp(){

		if ((this.recommendIps == null)
         || (this.recommendIps.length == 0)){
			return;
		}

		//IPはＵＩを起動した時に加えてもらうが、起動する時に既にあるＩＰを加えてもらうわけにはいかない
		//なので、まずherokeeper内でﾘｽﾄを保持しておき、iaaがｾﾂﾄされたら、それを加えてもらい
		//ここでrecommendIpsを0にする
		Hashtable ht = new Hashtable(this.recommendIps.length);
		for(int i=0;i<this.recommendIps.length;i++){
			if (this.recommendIps[i].equals("")){  //recommend_ip がない
				continue;                          //飛ばす
			}
			byte ipflg;
			if((ipflg = AddressEntry.checkIpFormat(this.recommendIps[i]))==-1){
				continue;
			}

			if (!ht.contains(this.recommendIps[i])){
				ht.put(this.recommendIps[i],new Byte(ipflg));
			}
		}
		if (ht.size() == 0){
			return;
		}
		// Both arrays are filled in table key order, so ips[k] and flgs[k] belong to the same
		// address.
		String[] ips = new String[ht.size()];
		byte[] flgs = new byte[ht.size()];

		int index = 0;
		for (Enumeration e = ht.keys();e.hasMoreElements();){
			 String ip = (String)e.nextElement();
			 Byte b = (Byte)ht.get(ip);
			 ips[index] = ip;
			 flgs[index] = b.byteValue();
			 index++;
		}

		IpAdditionalEvent iae = new IpAdditionalEvent(ips,flgs);
		this.iaa.addIp(iae);

		// Setting this to null makes a second call do nothing until pull fills the array again.
		this.recommendIps = null;  //iaaにaddしてもらったら0にする
	}

   /**
    * 署名を検証できる公開鍵を持つハイカーのニックネームを返す。
    *
    *@param target byte[] 送られてきた署名が添付されているデータ
    *@param sign  byte[] 送られてきた署名
    */
	public String testSign(byte[] target,byte[] sign){

		if (this.hikerInfos.size() == 0){
			return null;
		}
		//署名検証用の準備
		try{
			// One Signature object is reused for every key; initVerify resets it for each key, so
			// a failed try does not carry over.
			Signature sig = Signature.getInstance("SHA/DSA");

					//すべての公開鍵で照合する
			for(Enumeration e=this.hikerInfos.elements();e.hasMoreElements();){

				HikerInformation inf = (HikerInformation)e.nextElement();

				// An exception from one key is swallowed so the next key is still tried; the
				// method returns null if no key verifies or the algorithm is unavailable.
				try{
					String nickname = inf.getNickname();
					sig.initVerify(inf.getPublickey());
					sig.update(target);
					if (sig.verify(sign)){
						return nickname;
					}

				}catch(Exception exec){

				}
			}
		}catch(Exception e){

		}

		return null;
	}


	//現在交換済みということになっている公開鍵のハイカーネームのリストを返す
	public Enumeration getNicknames(){

		// Returns null rather than an empty enumeration when no hiker is held.
		if (this.hikerInfos.size() == 0){
			return null;
		}
		return this.hikerInfos.keys();
	}

	/**
	 * Builds one row per fileInfos entry holding the nickname, the file path and the key version
	 * from hikerInfos for that nickname; returns null when fileInfos is empty.
	 */
	public String[][] getNickAndFilenames(){
		if (this.fileInfos.size() == 0){
			return null;
		}
		String[][] filenames = new String[this.fileInfos.size()][3];
		Enumeration e = this.fileInfos.keys();
		int i=0;
		while(e.hasMoreElements()){
			filenames[i][0] = (String)e.nextElement();
			HikerInfoKeeper.FileInfo fi = (HikerInfoKeeper.FileInfo)this.fileInfos.get(filenames[i][0]);
			filenames[i][1] = fi.getFileName();
			filenames[i][2] = ((HikerInformation)this.hikerInfos.get(filenames[i][0])).getKeyVersion();
			i++;
		}
		return filenames;
	}

	/**
	 * 新しくやってきたハイカーの署名と署名対象データを格納する
	 */
	public void addKnowSign(String username
						   ,byte[] target
						   ,byte[] sign){
		// Signatures are compared length first, then byte by byte. An identical signature already
		// stored under another name is dropped, so that signature ends up held only under the new
		// username.
		if (this.knownSigns.size() > 0){
			//この署名がすでにknownSignsに入っていないかを判断
			for(Enumeration e = this.knownSigns.keys();e.hasMoreElements();){
				String hn = (String)e.nextElement();
				byte[] dsign = ((KnownData)this.knownSigns.get(hn)).getSign();
				if (sign.length == dsign.length){
					boolean flg = true;  //true で一致
					for(int i=0;i<sign.length;i++){
						if(sign[i] != dsign[i]){
							flg = false;
							break;
						}
					}
					if (flg){
						//まったく同じ署名があった！
						this.knownSigns.remove(hn);
						break;
					}
				}
			}
		}
		KnownData newdata = new KnownData(target,sign);
		// put replaces any data held earlier under the same username.
		this.knownSigns.put(username,newdata);
		this.allNames.addElement(username);
	}

	/**
	 * knownSignsの中から、この公開鍵で検証できる署名の名前を探す。
	 */
	private String seekKnowSign(PublicKey key){
		if (this.knownSigns.size() == 0)return null;
		try{
			//署名検証用の準備
			Signature sig = Signature.getInstance("SHA/DSA");

			//すべての署名で照合し、一致した署名の名前を返す
			for(Enumeration e=this.knownSigns.keys();e.hasMoreElements();){
				String name = (String)e.nextElement();
				KnownData kd = (KnownData)this.knownSigns.get(name);
				sig.initVerify(key);
				sig.update(kd.getData());
				if (sig.verify(kd.getSign())){
					return name;
				}
			}
		}catch(Exception e){
			// The first exception ends the whole search with null, so the entries not yet checked
			// are never tried.
			System.out.println("seek sign failed");
		}
		return null;
	}

	// ここからＨｉｋｅｒＰｕｌｌＲｅｑｕｅｓｔＥｖｅｎｔ
	public  void pull(HikerPullRequestEvent e){

		// 既にcacheされているようなら無視
		try{
			File hikerDir = new File("hikers");
			String[] hikerFiles = hikerDir.list(new HikerInfoFileFilter());
			if(hikerFiles.length == 0){ return;	}

			// Collects the directory entries that are not already keys of fileInfos.
			Vector vec = new Vector();
			for(int i=0;i<hikerFiles.length;i++){
				if (!this.fileInfos.containsKey(hikerFiles[i])){
					vec.addElement(hikerFiles[i]);
				}
			}


			//recommend_ip フィールドに登録されていたものをIPリストで渡すのに使う
			Vector tmpip = new Vector();

			//vecの大きさに変化を及ぼす
			for(int i=vec.size()-1;i>=0;i--){       //降順にみていく
				//ファイルストリームからハイカーの情報を読み込む
				String path =   //ファイルまでのパス
							new StringBuffer()
									.append("hikers")
									.append(Utility.FILESEPARATOR)
									.append(vec.elementAt(i)).toString();
				// The loop walks from the end, so removeElementAt(i) drops the current element
				// without shifting the ones still to visit.
				FileInputStream fis = new FileInputStream(path);
				ObjectInputStream ois;
				HikerInformation hi;
				// On a read failure the stream is closed and the exception is rethrown to the
				// outer catch, which prints the trace and ends the whole pull.
				try{
					ois = new ObjectInputStream(fis);
					hi = (HikerInformation)ois.readObject();
				}catch(Exception rex){
					fis.close();
					throw rex;
				}

				//もしすでに含まれている公開鍵があれば更新しない
				if (this.checkExistsPublicKey(hi.getPublickey().getEncoded())){

					vec.removeElementAt(i);        //一致する公開鍵があるので、次からループをまわらないように
					ois.close();fis.close();
					continue;
				}

				String key = new String(hi.getNickname());

				//ﾊｼｭに既にあるハイカーネームの場合、変更する
				boolean changed = false;
				// The clash check uses allNames, so names held only as known signatures also count
				// as taken.
				if(this.allNames.contains(key)){
					int suffix = 1;
					while(this.allNames.contains(new StringBuffer().append(key).append("_").append(suffix).toString())){
						suffix++;
					}
					key = new StringBuffer().append(key).append("_").append(suffix).toString();
					changed = true;
				}


				//変更する場合があるので、新たにﾊｲｶｰ情報を作る
				this.hikerInfos.put(key,new HikerInformation(key,hi.getKeyId(),hi.getKeyVersion(),hi.getMail(),hi.getRecommendIp(),hi.getPublickey()));

				tmpip.addElement(hi.getRecommendIp());

				ois.close();fis.close();

				//ﾌｧｲﾙ情報の追加
				HikerInfoKeeper.FileInfo fi = new HikerInfoKeeper.FileInfo(path,key);

				//すべての名前を保てる入れ物に名前追加
				this.allNames.addElement(key);

				//ﾊｲｶｰのﾊﾝﾄﾞﾙ名が変更されたとき、更新する必要があるので、
				//ﾌｧｲﾙ情報を扱うﾊｼｭに入れる
				if(changed){
					//名前が変わったフラグを建てる
					fi.change();
				}
				this.fileInfos.put(key,fi);

				//作業中の鍵のバージョンに"G"が含まれていればルートグループ宛てにする
				String send_msg = NewHikerComesEvent.ALL_GROUP;
				if (Control.WORKING_KEY_VERSION.indexOf("G") != -1){
					send_msg = NewHikerComesEvent.ROOT_GROUP;
				}

                //knownSignsの中に、この公開鍵で検証できる署名があるか探す
				String realname;
				if ((realname = this.seekKnowSign(hi.getPublickey())) == null){

                    // No stored signature verifies with this key, so the hiker is added as new,
                    // with event flag 0.
                    this.pals.addHiker(key,path,hi.getKeyVersion());

					NewHikerComesEvent event = new NewHikerComesEvent(key,(byte) 0 ,send_msg);

					this.nhca.addHiker(event);
				}
				else{

					// A stored signature verifies with this key, so the entry known so far as
					// realname takes the file's nickname. The signature entry and its name are
					// dropped, and event flag 1 carries realname.
					this.pals.updateHiker(realname,key,path,hi.getKeyVersion());

					//realname(今持ってる署名)を消して、本物の名前入りのファイルへ
					this.knownSigns.remove(realname);
					this.allNames.removeElement(realname);
					NewHikerComesEvent event = new NewHikerComesEvent(key,(byte) 1 ,send_msg,true,realname);

                    this.nhca.addHiker(event);
				}

			}

			//ＩＰの追加
			if (tmpip.size() > 0){
				this.recommendIps = new String[tmpip.size()];
				// Replaces recommendIps so that addRecommendIp hands on only the IPs gathered in
				// this pull.
				tmpip.copyInto(this.recommendIps);

				this.addRecommendIp();

				//ヤホーを送る
				this.syhh.shout();
			}
		}catch(Exception ex){
			System.out.println("HikerInformation Read error.");
			ex.printStackTrace();
		}
	}
	//本当に登録しているか確認する
	private boolean checkExistsPublicKey(byte[] enc){
		// Compares the encoded bytes with each held key, length first and then byte by byte;
		// returns true at the first key that is equal.
		for(Enumeration ht = this.hikerInfos.elements();ht.hasMoreElements();){
			byte[] pub = ((HikerInformation)ht.nextElement()).getPublickey().getEncoded();
			if (enc.length == pub.length){
				boolean eq = true;
				for(int i=0;i<enc.length;i++){
					if (enc[i] != pub[i]){
						eq = false;
						break;
					}
				}
				if (eq){
					return true;
				}
			}
		}
		return false;
	}

	//ここからNicknameChangeListener
	public void change(NicknameChangeEvent nce){
		// The event source carries the old nickname.
		String oldNickname = (String)nce.getSource();
		String newNickname = nce.getNewname();

		//公開鍵を持っていたかどうかで場合分け
		HikerInformation hi = (HikerInformation)this.hikerInfos.get(oldNickname);
		// For a hiker with a public key, both tables move to newNickname and the new FileInfo is
		// flagged, so persistHikerInfo rewrites its file.
		if (hi != null){
			//ハイカー情報のﾊｼｭのﾌｨｰﾙﾄﾞを入れ替える
			this.hikerInfos.put(newNickname,new HikerInformation(newNickname,hi.getKeyId(),hi.getKeyVersion(),hi.getMail(),hi.getRecommendIp(),hi.getPublickey()));
			//旧ﾌｨｰﾙﾄﾞの削除
			this.hikerInfos.remove(oldNickname);

			//ファイル情報のﾊｼｭを入れ替え、絶対における名前もfileInfo単独で変更
			HikerInfoKeeper.FileInfo fi = (HikerInfoKeeper.FileInfo)this.fileInfos.get(oldNickname);
			HikerInfoKeeper.FileInfo newFi = new HikerInfoKeeper.FileInfo(fi.getFileName(),fi.getNickname());
			newFi.change();
			this.fileInfos.put(newNickname,newFi);
			//旧ﾌｨｰﾙﾄﾞの削除
			this.fileInfos.remove(oldNickname);
		}
		else{
			//knownな公開鍵（署名）を持っていたかどうかで場合分け
			KnownData data = (KnownData)this.knownSigns.get(oldNickname);
			if (data != null){
				this.knownSigns.remove(oldNickname);
				this.knownSigns.put(newNickname,data);
			}
		}
		this.allNames.removeElement(oldNickname);
		this.allNames.addElement(newNickname);

	}

	/**
	 * Records the file a hiker was read from and the nickname at read time; changed marks the
	 * entries that persistHikerInfo must write back.
	 */
	class FileInfo{
		String fileName;
		String nickname;
		boolean changed;

		FileInfo(String fileName,String nickname){
			this.fileName = new String(fileName);
			this.nickname = new String(nickname);
			this.changed = false;
		}

		void change(){
			this.changed = true;
		}

		String getFileName(){
			return this.fileName;
		}
		String getNickname(){
			return this.nickname;
		}
		boolean isChanged(){
			return this.changed;
		}
	}

	/**
	 * Holds the signed data and its signature as passed in; the arrays are not copied, so later
	 * changes by the caller show here.
	 */
	class KnownData{
		byte[] data;
		byte[] sign;

		KnownData(byte[] data,byte[] sign){
			this.data = data;
			this.sign = sign;
		}

		byte[] getData(){
			return this.data;
		}

		byte[] getSign(){
			return this.sign;
		}
	}

	/**
	 * Writes the HikerInformation of each flagged entry back over the file it was read from;
	 * entries without the flag are left as they are.
	 */
	public void persistHikerInfo(){
		if(this.hikerInfos.size() == 0){
			return;
		}

		//すべてのﾌｧｲﾙ情報を見る
		for(Enumeration e = this.fileInfos.keys();e.hasMoreElements();){

			String nickname = (String)e.nextElement();

			HikerInfoKeeper.FileInfo fi = (HikerInfoKeeper.FileInfo)this.fileInfos.get(nickname);

			//名前が変わったものがある場合、その情報のみ再度書き出し
			if (fi.isChanged()){
				HikerInformation hi = (HikerInformation)this.hikerInfos.get(nickname);

				try{
					FileOutputStream fos = new FileOutputStream(fi.getFileName());
					ObjectOutput oop = new ObjectOutputStream(fos);
					oop.writeObject(hi);
					oop.flush();oop.close();fos.close();
				}catch(Exception ex){
					// A write failure is printed, and the loop goes on with the next entry.
					System.out.println(new StringBuffer().append("hiker\twrite error").append(ex.toString()).toString());
				}

			}
		}
	}

	/**
	 * 今まで交流のあった人の公開鍵文字列IDを配列に入れて返す。
	 */
	public String[] getKeyIds(){

		// The array is sized to hikerInfos and filled in table order; it is empty rather than null
		// when no hiker is held.
		String[] keyids = new String[this.hikerInfos.size()];
		int counter = 0;
		for(Enumeration e = this.hikerInfos.elements();e.hasMoreElements();){     //ハイカー情報のハッシュ
			HikerInformation hi = (HikerInformation)e.nextElement();
			keyids[counter] = hi.getKeyId();
			counter++;
		}
		return keyids;
	}

}
