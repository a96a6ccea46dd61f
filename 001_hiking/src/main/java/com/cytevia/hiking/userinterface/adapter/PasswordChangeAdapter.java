/*
 * Passes each password change event straight to one listener fixed at construction, with no
 * copying or filtering; the protected field lets subclasses reach that target.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.PasswordChangeEvent;
import com.cytevia.hiking.userinterface.event.PasswordChangeListener;

public class PasswordChangeAdapter implements com.cytevia.hiking.userinterface.event.PasswordChangeListener{

    protected PasswordChangeListener pcl;

    public PasswordChangeAdapter(PasswordChangeListener pcl){

        this.pcl = pcl;

    }

    public void change(PasswordChangeEvent pce){

        pcl.change(pce);

    }
}
