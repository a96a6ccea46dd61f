/*
 * A lightweight component that draws a fixed one-line caption built from "Message" and "Group".
 * Its width is measured in the group list font so it lines up with the list rows, while its height
 * and drawing use the information font. The minimum, maximum and preferred sizes are identical, so
 * layouts cannot stretch it.
 */
package com.cytevia.hiking.userinterface.pluggable.Selector.awt;

import com.cytevia.hiking.userinterface.pluggable.Selector.util.Define;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class GroupListInformation extends Component {
	/** ユーザーに提供する情報 */
	private String _information;
	private String _message = "Message";
	private String _group = "Group";

	/** Power on */
	public GroupListInformation() {
		_information =
			new StringBuffer("  ")
				.append(_message)
				.append(" ")
				.append(" ")
				.append(_group)
				.toString();
	}

	/** MaximumSizeの設定 */
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	/** MinimumSizeへの変更 */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/** 幅はGroupListのフォント、高さは情報表示用フォントで計算 */
	public Dimension getPreferredSize() {
		/** FontMetricsの取得 */
		Graphics g = getGraphics();
		// getGraphics returns null until the component is displayable, so the size can only be
		// measured after the component has been added to a shown container.
		g.setFont(Define._GroupList_Font);
		FontMetrics gl = g.getFontMetrics();

		/** FontMetricsの取得 */
		g.setFont(Define._GroupListInformation_Font);
		FontMetrics gli = g.getFontMetrics();
		g.dispose();

		return new Dimension(gl.stringWidth(_information), gli.getHeight());
	}

	public void paint(Graphics g) {
		/** FontMetricsの取得 */
		g.setFont(Define._GroupList_Font);
		FontMetrics gl = g.getFontMetrics();

		/** FontMetricsの取得 */
		g.setFont(Define._GroupListInformation_Font);
		FontMetrics gli = g.getFontMetrics();

		g.setColor(Define._GroupListInformation_Color);
		// Drawing at the font ascent puts the top of the text at y = 0.
		g.drawString(_information, 0, gli.getAscent());
	}
}
