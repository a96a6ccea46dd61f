/*
 * Moves party events from the threads that report them onto one worker thread owned by the
 * adapter, which hands them to registered listeners. Each listener-interface method (say, display,
 * inform, admit, request, follow, cut, both take overloads and notify) wraps its event with a kind
 * code in an EventPack, appends it to the shared queue evtq and wakes the worker. In run the
 * worker drains the queue in batches. For each event it copies that kind's listener list and calls
 * the matching fire method, which invokes the same-named method on every listener in the copy. Add
 * and remove edit the per-kind lists under this object's monitor, the lock the worker takes to
 * copy them.
 */
package com.cytevia.hiking.userinterface.adapter.png;

import com.cytevia.hiking.core.party.PartyBusInformationEvent;
import com.cytevia.hiking.core.party.PartyBusInformationListener;
import com.cytevia.hiking.toolkit.inside.LogEvent;
import com.cytevia.hiking.userinterface.adapter.HikingEventAdapter;
import com.cytevia.hiking.userinterface.event.IdFireEvent;
import com.cytevia.hiking.userinterface.event.KeyCreateRequestEvent;
import com.cytevia.hiking.userinterface.event.MessageDeleteEvent;
import com.cytevia.hiking.userinterface.event.MyInfoChangeRequestEvent;
import com.cytevia.hiking.userinterface.event.NewMessageEvent;
import com.cytevia.hiking.userinterface.event.ProfileChangeEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageComeEvent;
import com.cytevia.hiking.userinterface.event.SingleMessageEvent;
import com.cytevia.hiking.userinterface.event.StatusChangeEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageEvent;
import com.cytevia.hiking.userinterface.event.png.NewPartyMessageListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetDissolveEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetDissolveListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetEnterEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetEnterListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetInviteEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetInviteListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinListener;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinRequestEvent;
import com.cytevia.hiking.userinterface.event.png.PartyGetJoinRequestListener;
import com.cytevia.hiking.userinterface.event.png.PartyTalkEvent;
import com.cytevia.hiking.userinterface.event.png.PartyTalkListener;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsLeaderEvent;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsLeaderListener;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsMemberEvent;
import com.cytevia.hiking.userinterface.event.png.TakePartyWordsAsMemberListener;

import java.util.Vector;

/** The adapter by party method connection between the different threads when a core's event of HIKING system is received on the outside Thread.
*/
public class HikingEventAdapterPg extends HikingEventAdapter implements PartyTalkListener, NewPartyMessageListener, PartyGetInviteListener,
    PartyGetEnterListener, PartyGetJoinRequestListener, PartyGetJoinListener, PartyGetDissolveListener,
    TakePartyWordsAsMemberListener, TakePartyWordsAsLeaderListener, PartyBusInformationListener
{
    /**
     * Kind codes for the party events. Each is both the index into listeners and a switch label in
     * run. Codes 0 to 9 are taken by the inherited kinds dispatched in run, so the party codes run
     * from 10 to 19, the last slot of the twenty-element array made in the constructor.
     */
    final int PARTYTALK = 10;
    final int NEWPARTYMESSAGE = 11;
    final int PARTYGETINVITE = 12;
    final int PARTYGETENTER = 13;
    final int PARTYGETJOINREQUEST = 14;
    final int PARTYGETJOIN = 15;
    final int PARTYGETDISSOLVE = 16;
    final int TAKEPARTYWORDSASMEMBER = 17;
    final int TAKEPARTYWORDSASLEADER = 18;
    final int PARTYBUSINFORMATION = 19;

    /**
     * Builds one listener list per kind code and an empty queue, then starts the worker thread on
     * this object, so events can be queued and delivered as soon as construction returns. The
     * array length of 20 must stay above the highest kind code in use, here PARTYBUSINFORMATION at
     * 19. A larger code would make listeners[evtp.kind] in run throw
     * ArrayIndexOutOfBoundsException.
     */
    public HikingEventAdapterPg(){
        super();
        listeners = new Vector[20];
        for(int i = 0; i < listeners.length; i++){
            listeners[i] = new Vector();
        }
        // evtq holds EventPack entries and is shared by the enqueue methods and the worker; every
        // access to it here is made under its own monitor.
        evtq = new Vector();
        // The thread is started only after listeners and evtq exist, because run reads both as
        // soon as it begins.
        th = new Thread(this);
        th.start();
    }

    /** When the event is received, this method is performed by a different thread.
    */
    public void run(){
        Vector tmpEvtq;

        // The thread sleeps only when the queue is empty, and every enqueue method calls notify
        // after adding, so the check is made under the same monitor. A wake-up or interrupt with
        // nothing queued just copies an empty queue and loops back.
        while(true){
            try{
                synchronized(this){
                    if( evtq.isEmpty() == true ){
                        wait();
                    }
                }
            }catch(InterruptedException e){}
            // The queue is copied and emptied in one step under its own lock, so producers are
            // held up only for the copy. Events added while listeners run land in evtq for the
            // next pass instead of in the batch being walked, and events keep the order in which
            // they were queued.
            synchronized(evtq){
                tmpEvtq = (Vector)evtq.clone();
                evtq.removeAllElements();
            }

            // Example: say(e1) then cut(e2) give the batch [EventPack(10, e1), EventPack(16, e2)].
            // The loop first copies listeners[10] and calls firePartyTalkEvent, then copies
            // listeners[16] and calls firePartyGetDissolveEvent.
            for(int i = 0; i < tmpEvtq.size(); i++){
                Vector tmpListeners;
                EventPack evtp = (EventPack)tmpEvtq.elementAt(i);
                // The list is cloned under the same monitor the add and remove methods hold, so
                // the copy is consistent, and the listener calls below run without that lock. A
                // listener that registers or unregisters during delivery therefore affects only
                // later events.
                synchronized(this){
                    tmpListeners = (Vector)listeners[evtp.kind].clone();
                }
                switch( evtp.kind ){
                    // Kinds 0 to 9 go to fire methods defined in HikingEventAdapter. Kinds 2 and 8
                    // are called without the copied list, and a kind with no matching case is
                    // passed over without any call.
                    case 0:
                        fireMyInfoChangeRequestEvent(tmpListeners, (MyInfoChangeRequestEvent)evtp.event);
                        break;
                    case 1:
                        fireProfileChangeEvent(tmpListeners, (ProfileChangeEvent)evtp.event);
                        break;
                    case 2:
                        fireSingleMessageEvent((SingleMessageEvent)evtp.event);
                        break;
                    case 3:
                        fireSingleMessageComeEvent(tmpListeners, (SingleMessageComeEvent)evtp.event);
                        break;
                    case 4:
                        fireStatusChangeEvent(tmpListeners, (StatusChangeEvent)evtp.event);
                        break;
                    case 5:
                        fireIdFireEvent(tmpListeners, (IdFireEvent)evtp.event);
                        break;
                    case 6:
                        fireNewMessageEvent(tmpListeners, (NewMessageEvent)evtp.event);
                        break;
                    case 7:
                        fireMessageDeleteEvent(tmpListeners, (MessageDeleteEvent)evtp.event);
                        break;
                    case 8:
                        fireLogEvent((LogEvent)evtp.event);
                        break;
                    case 9:
                        fireKeyCreateRequestEvent(tmpListeners, (KeyCreateRequestEvent)evtp.event);
                        break;
                    // The kind constants can serve as case labels because final int fields with
                    // constant initializers are constant expressions.
                    case PARTYTALK:
                        firePartyTalkEvent(tmpListeners, (PartyTalkEvent)evtp.event);
                        break;
                    case NEWPARTYMESSAGE:
                        fireNewPartyMessageEvent(tmpListeners, (NewPartyMessageEvent)evtp.event);
                        break;
                    case PARTYGETINVITE:
                        firePartyGetInviteEvent(tmpListeners, (PartyGetInviteEvent)evtp.event);
                        break;
                    case PARTYGETENTER:
                        firePartyGetEnterEvent(tmpListeners, (PartyGetEnterEvent)evtp.event);
                        break;
                    case PARTYGETJOINREQUEST:
                        firePartyGetJoinRequestEvent(tmpListeners, (PartyGetJoinRequestEvent)evtp.event);
                        break;
                    case PARTYGETJOIN:
                        firePartyGetJoinEvent(tmpListeners, (PartyGetJoinEvent)evtp.event);
                        break;
                    case PARTYGETDISSOLVE:
                        firePartyGetDissolveEvent(tmpListeners, (PartyGetDissolveEvent)evtp.event);
                        break;
                    case TAKEPARTYWORDSASMEMBER:
                        fireTakePartyWordsAsMemberEvent(tmpListeners, (TakePartyWordsAsMemberEvent)evtp.event);
                        break;
                    case TAKEPARTYWORDSASLEADER:
                        fireTakePartyWordsAsLeaderEvent(tmpListeners, (TakePartyWordsAsLeaderEvent)evtp.event);
                        break;
                    case PARTYBUSINFORMATION:
                        firePartyBusInformationEvent(tmpListeners, (PartyBusInformationEvent)evtp.event);
                        break;
                }
            }
        }
    }

    /**
     * Called by the event source on its own thread. It only queues the event and returns, and
     * listeners see the event later on the worker thread. The queue lock is released before this
     * monitor is taken, and notify wakes the worker if it is waiting in run. The other enqueue
     * methods below follow the same two steps.
     */
    public void say(PartyTalkEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(PARTYTALK, evt));
        }
        synchronized(this){
            notify();
        }
    }

    /**
     * Calls say on each listener in the copy, in the order they were registered; an empty copy
     * delivers nothing. The other fire methods do the same for their own kind.
     */
    protected void firePartyTalkEvent(Vector tmpListeners, PartyTalkEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            PartyTalkListener apl = (PartyTalkListener)tmpListeners.elementAt(i);
            apl.say(evt);
        }
    }

    /**
     * Registration is idempotent: a listener already in the list, as judged by equals, is not
     * added a second time, so it receives each event once. The other add methods follow the same
     * rule.
     */
    public synchronized void addPartyTalkListener(PartyTalkListener ptl){
        if ( listeners[PARTYTALK].contains(ptl) == false ) {
            listeners[PARTYTALK].addElement(ptl);
        }
    }

    /**
     * Removing a listener that is not registered leaves the list unchanged.
     */
    public synchronized void removePartyTalkListener(PartyTalkListener ptl){
        if ( listeners[PARTYTALK].contains(ptl) == true ) {
            listeners[PARTYTALK].removeElement(ptl);
        }
    }

    public void display(NewPartyMessageEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(NEWPARTYMESSAGE, evt));
        }
        synchronized(this){
            notify();
        }
    }

    protected void fireNewPartyMessageEvent(Vector tmpListeners, NewPartyMessageEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            NewPartyMessageListener apl = (NewPartyMessageListener)tmpListeners.elementAt(i);
            apl.display(evt);
        }
    }

    public synchronized void addNewPartyMessageListener(NewPartyMessageListener npml){
        if ( listeners[NEWPARTYMESSAGE].contains(npml) == false ) {
            listeners[NEWPARTYMESSAGE].addElement(npml);
        }
    }

    public synchronized void removeNewPartyMessageListener(NewPartyMessageListener npml){
        if ( listeners[NEWPARTYMESSAGE].contains(npml) == true ) {
            listeners[NEWPARTYMESSAGE].removeElement(npml);
        }
    }

    public void inform(PartyGetInviteEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(PARTYGETINVITE, evt));
        }
        synchronized(this){
            notify();
        }
    }

    protected void firePartyGetInviteEvent(Vector tmpListeners, PartyGetInviteEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            PartyGetInviteListener apl = (PartyGetInviteListener)tmpListeners.elementAt(i);
            apl.inform(evt);
        }
    }

    public synchronized void addPartyGetInviteListener(PartyGetInviteListener pgil){
        if ( listeners[PARTYGETINVITE].contains(pgil) == false ) {
            listeners[PARTYGETINVITE].addElement(pgil);
        }
    }

    public synchronized void removePartyGetInviteListener(PartyGetInviteListener pgil){
        if ( listeners[PARTYGETINVITE].contains(pgil) == true ) {
            listeners[PARTYGETINVITE].removeElement(pgil);
        }
    }

    public void admit(PartyGetEnterEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(PARTYGETENTER, evt));
        }
        synchronized(this){
            notify();
        }
    }

    protected void firePartyGetEnterEvent(Vector tmpListeners, PartyGetEnterEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            PartyGetEnterListener apl = (PartyGetEnterListener)tmpListeners.elementAt(i);
            apl.admit(evt);
        }
    }

    public synchronized void addPartyGetEnterListener(PartyGetEnterListener pgel){
        if ( listeners[PARTYGETENTER].contains(pgel) == false ) {
            listeners[PARTYGETENTER].addElement(pgel);
        }
    }

    public synchronized void removePartyGetEnterListener(PartyGetEnterListener pgel){
        if ( listeners[PARTYGETENTER].contains(pgel) == true ) {
            listeners[PARTYGETENTER].removeElement(pgel);
        }
    }

    public void request(PartyGetJoinRequestEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(PARTYGETJOINREQUEST, evt));
        }
        synchronized(this){
            notify();
        }
    }

    protected void firePartyGetJoinRequestEvent(Vector tmpListeners, PartyGetJoinRequestEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            PartyGetJoinRequestListener apl = (PartyGetJoinRequestListener)tmpListeners.elementAt(i);
            apl.request(evt);
        }
    }

    public synchronized void addPartyGetJoinRequestListener(PartyGetJoinRequestListener pgjrl){
        if ( listeners[PARTYGETJOINREQUEST].contains(pgjrl) == false ) {
            listeners[PARTYGETJOINREQUEST].addElement(pgjrl);
        }
    }

    public synchronized void removePartyGetJoinRequestListener(PartyGetJoinRequestListener pgjrl){
        if ( listeners[PARTYGETJOINREQUEST].contains(pgjrl) == true ) {
            listeners[PARTYGETJOINREQUEST].removeElement(pgjrl);
        }
    }

    public void follow(PartyGetJoinEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(PARTYGETJOIN, evt));
        }
        synchronized(this){
            notify();
        }
    }

    protected void firePartyGetJoinEvent(Vector tmpListeners, PartyGetJoinEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            PartyGetJoinListener apl = (PartyGetJoinListener)tmpListeners.elementAt(i);
            apl.follow(evt);
        }
    }

    public synchronized void addPartyGetJoinListener(PartyGetJoinListener pgjl){
        if ( listeners[PARTYGETJOIN].contains(pgjl) == false ) {
            listeners[PARTYGETJOIN].addElement(pgjl);
        }
    }

    public synchronized void removePartyGetJoinListener(PartyGetJoinListener pgjl){
        if ( listeners[PARTYGETJOIN].contains(pgjl) == true ) {
            listeners[PARTYGETJOIN].removeElement(pgjl);
        }
    }

    public void cut(PartyGetDissolveEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(PARTYGETDISSOLVE, evt));
        }
        synchronized(this){
            notify();
        }
    }

    protected void firePartyGetDissolveEvent(Vector tmpListeners, PartyGetDissolveEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            PartyGetDissolveListener apl = (PartyGetDissolveListener)tmpListeners.elementAt(i);
            apl.cut(evt);
        }
    }

    public synchronized void addPartyGetDissolveListener(PartyGetDissolveListener pgdl){
        if ( listeners[PARTYGETDISSOLVE].contains(pgdl) == false ) {
            listeners[PARTYGETDISSOLVE].addElement(pgdl);
        }
    }

    public synchronized void removePartyGetDissolveListener(PartyGetDissolveListener pgdl){
        if ( listeners[PARTYGETDISSOLVE].contains(pgdl) == true ) {
            listeners[PARTYGETDISSOLVE].removeElement(pgdl);
        }
    }

    /**
     * take is overloaded. The argument's compile-time type picks this member version or the leader
     * version below, and each queues under its own kind code (17 here).
     */
    public void take(TakePartyWordsAsMemberEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(TAKEPARTYWORDSASMEMBER, evt));
        }
        synchronized(this){
            notify();
        }
    }

    protected void fireTakePartyWordsAsMemberEvent(Vector tmpListeners, TakePartyWordsAsMemberEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            TakePartyWordsAsMemberListener apl = (TakePartyWordsAsMemberListener)tmpListeners.elementAt(i);
            apl.take(evt);
        }
    }

    public synchronized void addTakePartyWordsAsMemberListener(TakePartyWordsAsMemberListener tpwaml){
        if ( listeners[TAKEPARTYWORDSASMEMBER].contains(tpwaml) == false ) {
            listeners[TAKEPARTYWORDSASMEMBER].addElement(tpwaml);
        }
    }

    public synchronized void removeTakePartyWordsAsMemberListener(TakePartyWordsAsMemberListener tpwaml){
        if ( listeners[TAKEPARTYWORDSASMEMBER].contains(tpwaml) == true ) {
            listeners[TAKEPARTYWORDSASMEMBER].removeElement(tpwaml);
        }
    }

    /**
     * Leader version, queued under TAKEPARTYWORDSASLEADER (18), so only listeners registered
     * through addTakePartyWordsAsLeaderListener receive it.
     */
    public void take(TakePartyWordsAsLeaderEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(TAKEPARTYWORDSASLEADER, evt));
        }
        synchronized(this){
            notify();
        }
    }

    protected void fireTakePartyWordsAsLeaderEvent(Vector tmpListeners, TakePartyWordsAsLeaderEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            TakePartyWordsAsLeaderListener apl = (TakePartyWordsAsLeaderListener)tmpListeners.elementAt(i);
            apl.take(evt);
        }
    }

    public synchronized void addTakePartyWordsAsLeaderListener(TakePartyWordsAsLeaderListener tpwall){
        if ( listeners[TAKEPARTYWORDSASLEADER].contains(tpwall) == false ) {
            listeners[TAKEPARTYWORDSASLEADER].addElement(tpwall);
        }
    }

    public synchronized void removeTakePartyWordsAsLeaderListener(TakePartyWordsAsLeaderListener tpwall){
        if ( listeners[TAKEPARTYWORDSASLEADER].contains(tpwall) == true ) {
            listeners[TAKEPARTYWORDSASLEADER].removeElement(tpwall);
        }
    }

    /**
     * This overload of notify is the PartyBusInformationListener callback. The argument-free
     * notify() inside it is Object.notify, which wakes the worker waiting on this monitor.
     */
    public void notify(PartyBusInformationEvent evt){
        synchronized(evtq){
            evtq.addElement(new EventPack(PARTYBUSINFORMATION, evt));
        }
        synchronized(this){
            notify();
        }
    }

    protected void firePartyBusInformationEvent(Vector tmpListeners, PartyBusInformationEvent evt){
        for(int i = 0; i < tmpListeners.size(); i++){
            PartyBusInformationListener apl = (PartyBusInformationListener)tmpListeners.elementAt(i);
            // This calls the listener's PartyBusInformationListener callback, not Object.notify,
            // because the call passes an argument.
            apl.notify(evt);
        }
    }

    public synchronized void addPartyBusInformationListener(PartyBusInformationListener pbil){
        if ( listeners[PARTYBUSINFORMATION].contains(pbil) == false ) {
            listeners[PARTYBUSINFORMATION].addElement(pbil);
        }
    }

    public synchronized void removePartyBusInformationListener(PartyBusInformationListener pbil){
        if ( listeners[PARTYBUSINFORMATION].contains(pbil) == true ) {
            listeners[PARTYBUSINFORMATION].removeElement(pbil);
        }
    }
}
