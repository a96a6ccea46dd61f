/*
 * Draws one hiker's status badge: a diamond for presence, a two-by-two block of small squares for
 * party and message flags, and the name text to the right. Each state setter changes a flag, sets
 * update_mode to CHART or MYNAME and repaints. paint reads update_mode, and the mouse enter and
 * exit handlers set it so the badge gets a raised background while hovered. Sizes come from the
 * base font's height, and contains limits mouse hits to the drawn shape rather than the whole
 * bounds.
 */
package com.cytevia.hiking.userinterface.pluggable.Neon;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MyFigure extends Component implements MouseListener {
    // テキスト
    String myname;

    // 図
    boolean present = true;     // プレゼンス
    boolean uniting = false;    // 積極姿勢
    boolean blind = true;       // 閉じ度
    boolean inpmsg = false;     // 受イベント
    boolean locked = false;     // Party状態
    boolean joining = false;    // 申請状態

    /**
     * Party member count; the top-right square is filled while it is positive.
     */
    int number;
    // 色
    Color back_col;
    Color front_col;
    Color present_col;
    Color absent_col;
    Color unit_col;
    Color open_col;
    Color plural_col;
    Color inmsg_col;
    Color join_col;
    Color lock_col;

    /**
     * Selects what paint draws; only MOUSE_IN adds anything beyond the chart and name.
     */
    byte update_mode;
    static final byte INIT = 0;
    static final byte CHART = 1;
    static final byte MYNAME = 2;
    static final byte MOUSE_IN = 3;
    static final byte MOUSE_OUT = 4;

    /**
     * Side of the diamond, equal to the font's max ascent plus max descent; each small square uses
     * half of it.
     */
    int chart_side;
    int offset_height = 3;  // 上下の余白
    int offset_width = 3;   // 左枠の余白
    int offset_among = 3;   // 枠と名前等の余白
    int charts_len;
    int name_len;

    FontMetrics fm;

    /**
     * cols must hold at least ten colours in the order read below; join_col comes at index 5 and
     * open_col at 7, not in field order. With chart_side 14, charts_len is 3 + 3 + 28 = 34. Both
     * the given adapter and the figure itself receive mouse events.
     */
    MyFigure(String myname, Color[] cols, NeonMouseAdapter nma) {
        this.myname = new String(myname);
        back_col = cols[0];
        front_col = cols[1];
        present_col = cols[2];
        absent_col = cols[3];
        unit_col = cols[4];
        join_col = cols[5];
        plural_col = cols[6];
        open_col = cols[7];
        inmsg_col = cols[8];
        lock_col = cols[9];
        update_mode = INIT;
        fm = getFontMetrics(Definition.BASE_FONT);
        chart_side = fm.getMaxAscent() + fm.getMaxDescent();
        charts_len = offset_width + offset_among + chart_side * 2;
        name_len = offset_among + fm.stringWidth(myname) + offset_width;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        addMouseListener(nma);
        addMouseListener(this);
    }

    /**
     * invalidate lets the parent lay out again for the new width, since name_len feeds
     * getPreferredSize.
     */
    void setMyname(String newname) {
        myname = new String(newname);
        name_len = offset_among + fm.stringWidth(myname) + offset_width;
        invalidate();
        update_mode = MYNAME;
        repaint();
    }

    String getMyname() {
        return myname;
    }

    void present() {
        present = true;
        update_mode = CHART;
        repaint();
    }

    void absent() {
        present = false;
        update_mode = CHART;
        repaint();
    }

    /**
     * blinding and opening skip the repaint when the state already matches.
     */
    void blinding() {
        if (blind) {
            return;
        }
        blind = true;
        update_mode = CHART;
        repaint();
    }

    void opening() {
        if (!blind) {
            return;
        }
        // Clearing inpmsg here means the bottom-left square then shows the open colour instead of
        // the message colour.
        blind = false;
        inpmsg = false;
        update_mode = CHART;
        repaint();
    }

    void unite() {
        uniting = true;
        update_mode = CHART;
        repaint();
    }

    void release() {
        uniting = false;
        locked = false;
        joining = false;
        number = 0;
        update_mode = CHART;
        repaint();
    }

    void pmsgin() {
        // A message is marked only while the badge is closed and not already marked.
        if (!blind || inpmsg) {
            return;
        }
        inpmsg = true;
        update_mode = CHART;
        repaint();
    }

    /**
     * Repaints only when the count was below 1 before adding, the only case where the party square
     * can turn from outline to filled; 0 plus 2 repaints, while 2 plus 1 does not.
     */
    void enter(int inc) {
        if (number < 1) {
            number += inc;
            update_mode = CHART;
            repaint();
        } else {
            number += inc;
        }
    }

    /**
     * Repaints whenever the count ends below 1, even if it was already below 1.
     */
    void leave(int dec) {
        number -= dec;
        if (number < 1) {
            update_mode = CHART;
            repaint();
        }
    }

    void join(boolean join) {
        joining = join;
        update_mode = CHART;
        repaint();
    }

    void lock(boolean lock) {
        if (locked == lock) {
            return;
        }
        locked = lock;
        update_mode = CHART;
        repaint();
    }

    public void paint(Graphics g) {
        g.setFont(Definition.BASE_FONT);
        switch (update_mode) {
            // MOUSE_IN falls through on purpose: the raised rectangle is drawn first, then the
            // chart and name on top of it.
            case MOUSE_IN:
                draw3D(g);
            case INIT:
            case CHART:
            case MYNAME:
            case MOUSE_OUT:
                drawChart(g);
                drawMyname(g);
        }
    }

    /**
     * With chart_side 14: hs is 7, the diamond spans x 3 to 17, off_side is 20, and squares of
     * side 6 sit at x 21 and 28 and y 4 and 11. Top-left shows uniting (in the join colour while
     * joining), top-right the party count, bottom-left the message or open state, and bottom-right
     * the lock.
     */
    void drawChart(Graphics g) {
        int hs = chart_side / 2;

        // プレゼンス
        if (present) {
            g.setColor(present_col);
        } else {
            g.setColor(absent_col);
        }
        g.fillPolygon(new int[]{offset_width, offset_width + hs, offset_width + chart_side, offset_width + hs},
                new int[]{offset_height + hs, offset_height, offset_height + hs, offset_height + chart_side}, 4);

        // 積極姿勢
        int off_side = offset_width + chart_side + offset_among;
        g.setColor(unit_col);
        if (uniting) {
            if (joining) {
                g.setColor(join_col);
            }
            g.fillRoundRect(off_side + 1, offset_height + 1, hs - 1, hs - 1, 2, 2);
        } else {
            g.drawRoundRect(off_side + 1, offset_height + 1, hs - 1, hs - 1, 2, 2);
        }

        // Party人数
        g.setColor(plural_col);
        if (number > 0) {
            g.fillRoundRect(off_side + hs + 1, offset_height + 1, hs - 1, hs - 1, 2, 2);
        } else {
            g.drawRoundRect(off_side + hs + 1, offset_height + 1, hs - 1, hs - 1, 2, 2);
        }

        // 受イベント・閉じ度
        g.setColor(inmsg_col);
        // The square is an outline only when closed with no message; it is filled in the message
        // colour when closed with a message, and in the open colour when open.
        if (blind && !inpmsg) {
            g.drawRoundRect(off_side + 1, offset_height + hs + 1, hs - 1, hs - 1, 2, 2);
        } else {
            if (!blind) {
                g.setColor(open_col);
            }
            g.fillRoundRect(off_side + 1, offset_height + hs + 1, hs - 1, hs - 1, 2, 2);
        }

        // Party状態
        g.setColor(lock_col);
        if (locked) {
            g.fillRoundRect(off_side + hs + 1, offset_height + hs + 1, hs - 1, hs - 1, 2, 2);
        } else {
            g.drawRoundRect(off_side + hs + 1, offset_height + hs + 1, hs - 1, hs - 1, 2, 2);
        }
    }

    void drawMyname(Graphics g) {
        g.setColor(front_col);
        // The baseline sits at y equal to chart_side, just past the chart block.
        g.drawString(myname, offset_among + charts_len, chart_side);
    }

    void draw3D(Graphics g) {
        g.setColor(back_col);
        int hs = chart_side / 2;
        // Starts at the diamond's centre so its left half stays outside the raised area; the width
        // runs to the end of the name.
        g.fill3DRect(offset_width + hs, offset_height, charts_len + name_len - hs + 1, chart_side + 1, true);
    }

    public Dimension getPreferredSize() {
        return new Dimension(charts_len + name_len, chart_side + offset_height * 2);
    }

    public Dimension getMinimumSize() {
        return new Dimension(0, 0);
    }

    /**
     * The hit area is the rectangle from the diamond's centre to the end of the name, plus the
     * diamond's left half. In the second test, coordinates are relative to the diamond's left
     * vertex, and a point is inside when the absolute value of local_y is at most local_x, which
     * is at most hs. With chart_side 14, (5,10) becomes (2,0) and hits; (4,4) becomes (1,-6) and
     * misses.
     */
    public boolean contains(int x, int y) {
        int hs = chart_side / 2;
        int tx_mw = charts_len + name_len - hs;  // テキストマウスイベント有効領域幅
        int local_x = x - (hs + offset_width);
        int local_y = y - offset_height;
        if (local_x >= 0 && local_x <= tx_mw && local_y >= 0 && local_y <= chart_side) {
            return true;
        }
        local_x = x - offset_width;
        local_y = y - (hs + offset_height);
        if (local_x < 0 || local_x > hs || local_y > hs || local_y < hs * -1) {
            return false;
        }
        if ((local_y >= 0 && local_y <= local_x) || (local_y <= 0 && local_y * -1 <= local_x)) {
            return true;
        }
        return false;
    }

    public void mouseEntered(MouseEvent event) {
        update_mode = MOUSE_IN;
        repaint();
    }

    public void mouseExited(MouseEvent event) {
        update_mode = MOUSE_OUT;
        repaint();
    }

    public void mousePressed(MouseEvent event) {
    }

    public void mouseReleased(MouseEvent event) {
    }

    public void mouseClicked(MouseEvent event) {
    }
}
