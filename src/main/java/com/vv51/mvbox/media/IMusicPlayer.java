/*
 * Declares the player calls that another process makes through a binder; MusicPlayerStub
 * implements the receiving side and its proxy the sending side. Every method can throw
 * RemoteException when the call across processes fails. The boolean queries travel as ints, 1 or
 * 0.
 */
package com.vv51.mvbox.media;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface of the player that SupportService hosts (PlayerServiceStub); transaction codes
 * follow the order below, from 1.
 */
public interface IMusicPlayer extends IInterface {
	void reset() throws RemoteException;

	void setVolume(float l, float r) throws RemoteException;

	void seekTo(int position) throws RemoteException;

	void setCallback(MusicPlayerCallback watcher) throws RemoteException;

	void setDataSource(String path) throws RemoteException;

	void releaseKernel() throws RemoteException;

	void setSpeed(int amount) throws RemoteException;

	void createKernel() throws RemoteException;

	void setLooping(int level) throws RemoteException;

	void play() throws RemoteException;

	void pause() throws RemoteException;

	void stop() throws RemoteException;

	void resume() throws RemoteException;

	boolean isPlaying() throws RemoteException;

	boolean isReady() throws RemoteException;

	int getPosition() throws RemoteException;

	int getDuration() throws RemoteException;

	int getBufferPercent() throws RemoteException;

	void clearKernel() throws RemoteException;

	void shutdown() throws RemoteException;

	boolean isStopped() throws RemoteException;

	/**
	 * The effects interface is rebuilt from a binder in the reply, and a null binder comes back as
	 * null.
	 */
	IUBEffecter getEffecter() throws RemoteException;
}
