/*
 * Pairs a byte mode, fixed after construction, with an int number that setNumber can replace
 * later.
 */
package com.cytevia.hiking.userinterface.pluggable.Grove;

class ResponseItem {

    byte mode;
    int number;
    
    ResponseItem(byte m, int num) {
	mode = m;
	number = num;
    }

    public byte getMode() {
	return mode;
    }

    public int getNumber() {
	return number;
    }

    public void setNumber(int i) {
	number = i;
    }

}
