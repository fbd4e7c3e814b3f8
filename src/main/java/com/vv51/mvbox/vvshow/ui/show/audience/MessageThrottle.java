/*
 * Gates chat sends in two ways: by rate, through a smoothed interval between accepted sends, and
 * by repetition, through a count of identical consecutive texts.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.os.SystemClock;

class MessageThrottle
{
    final ChatInputFragment host;

    String lastMessage;
    int repeatCount;

    final long windowMs;
    final long weight;

    long lastTime;
    long smoothedInterval;

    MessageThrottle(ChatInputFragment input)
    {
        host = input;
        lastMessage = "";
        repeatCount = 0;
        windowMs = 10*1000; // 10 seconds
        weight = 5;
        lastTime = 0;
        smoothedInterval = 2000;
        smoothedInterval = 2000;
    }
    
    public boolean isTooFrequent()
    {
        long curTime = SystemClock.elapsedRealtime();

        final long maxInterval = 20000;        
        long interval = curTime - lastTime; // milliseconds
        interval = interval < maxInterval ? interval : maxInterval;
        // Averages 5 parts old to 1 part new, with gaps capped at 20 s. Starting from 2000, a 500
        // ms gap gives (10000+500)/6 = 1750, which is at most 2000, so the send counts as too
        // frequent.
        long newAvg = (smoothedInterval*weight + interval)/(weight+1);

        final long acceptLimitation = 2000; // 2 seconds
        if ( newAvg <= acceptLimitation )
        {
            return true;
        }
        
        // Only accepted sends move lastTime and the average; a rejected send leaves both
        // unchanged.
        lastTime = curTime;
        smoothedInterval = newAvg;
        
        return false;
    }
    
    public boolean isRepeated(String input)
    {
        final int maxLimitCount = 4;
        
        if ( lastMessage.equals(input))
        {
            repeatCount++;
        }
        else
        {
            lastMessage = input;
            repeatCount = 1;
        }

        // The fourth identical text in a row is refused, as is each later repeat until a different
        // text arrives.
        if ( repeatCount >= maxLimitCount )
        {
            return true;
            
        }
        return false;
    }

}
