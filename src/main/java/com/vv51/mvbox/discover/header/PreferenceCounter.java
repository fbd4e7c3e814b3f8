/*
 * Holds the count in memory and also writes it, through commit, to the private "discover_header"
 * preferences under the current key after each change. Reads and writes of the count are
 * synchronized, so consume's check and deduction happen as one step.
 */
package com.vv51.mvbox.discover.header;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 基于SharedPreferences实现计数更新
 */
public class PreferenceCounter implements CounterStore {
    private Context context;
    private SharedPreferences prefs;
    private String prefKey = "";
    private int count;

    private void saveCount() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(prefKey, count);
        editor.commit();
    }

    @Override
    public synchronized int getCount() {
        return count;
    }

    @Override
    public synchronized int consume(int amount) {
        // If the amount exceeds the count, the shortfall is returned as a negative number and
        // nothing is stored. For example, count 5 and amount 8 return -3.
        if (amount > count) {
            return count - amount;
        } else {
            count -= amount;
            saveCount();
            return count;
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("discover_header", Context.MODE_PRIVATE);
        // The stored value is read only here, using whatever key is set at this moment. A key set
        // later affects only where later saves are written.
        count = prefs.getInt(prefKey, 0);
    }

    @Override
    public void setPrefKey(String prefKey) {
        this.prefKey = prefKey;
    }

    @Override
    public synchronized void setCount(int count) {
        this.count = count;
        saveCount();
    }
}
