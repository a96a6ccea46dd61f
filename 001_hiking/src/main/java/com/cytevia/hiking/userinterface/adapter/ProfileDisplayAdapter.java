/*
 * Hands each profile display event unchanged to the one ProfileDisplayListener given at
 * construction, which cannot change later because the field is private and never reassigned.
 */
package com.cytevia.hiking.userinterface.adapter;

import com.cytevia.hiking.userinterface.event.ProfileDisplayEvent;
import com.cytevia.hiking.userinterface.event.ProfileDisplayListener;

public class ProfileDisplayAdapter implements com.cytevia.hiking.userinterface.event.ProfileDisplayListener{

    private ProfileDisplayListener pdl;

    public ProfileDisplayAdapter(ProfileDisplayListener pdl){

        this.pdl = pdl;

    }

    public void show(ProfileDisplayEvent pde){pdl.show(pde);}
}
