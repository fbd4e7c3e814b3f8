/*
 * Declares the player's audio effect controls as a cross-process interface; UBEffecterStub
 * receives the calls. The gain is a float, while mode, reverb, equalizer, pitch, tempo and effect
 * are ints whose ranges are left to the implementation.
 */
package com.vv51.mvbox.media;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface of the player's output effects; transaction codes 1 to 12 follow the order
 * below (see UBEffecterProxy).
 */
public interface IUBEffecter extends IInterface {
	void setGain(float value) throws RemoteException;

	float getGain() throws RemoteException;

	void setMode(int value) throws RemoteException;

	int getReverb() throws RemoteException;

	void setReverb(int value) throws RemoteException;

	int getEqualizer() throws RemoteException;

	void setEqualizer(int value) throws RemoteException;

	int getPitch() throws RemoteException;

	void setPitch(int value) throws RemoteException;

	int getTempo() throws RemoteException;

	void setTempo(int value) throws RemoteException;

	void setEffect(int value) throws RemoteException;
}
