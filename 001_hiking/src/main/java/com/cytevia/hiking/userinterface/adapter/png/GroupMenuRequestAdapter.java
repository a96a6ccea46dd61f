/*
 * Passes each group menu request event directly to the one GroupMenuRequestListener given at
 * construction; there is no list of listeners and no way to add more.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestEvent;
import com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener;

public class GroupMenuRequestAdapter implements com.cytevia.hiking.userinterface.event.png.GroupMenuRequestListener{

    private GroupMenuRequestListener gmrl;

    public GroupMenuRequestAdapter(GroupMenuRequestListener gmrl){

        this.gmrl = gmrl;

    }

    public void show(GroupMenuRequestEvent gmre){gmrl.show(gmre);}
}
