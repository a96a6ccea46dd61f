/*
 * Starts itself when it is built and ends once it has slept the given number of milliseconds; an
 * interruption ends it early.
 */
package com.cytevia.hiking.toolkit.outside;

public class Timer extends Thread
{

    long time;

    public Timer(long millisec)
    {
        super();
        
        time=millisec;

        start();
    }

    public void run()
    {
        try{
            Thread.sleep(time);
        }catch(Exception e){
        }
    }

    
    
}
