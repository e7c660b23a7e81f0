/*
 * Plays sounds and music listed in a comma-separated manifest. The constructor passes each path to
 * the inherited load. onLoaded re-reads the file and stores what get returns in fixed slots chosen
 * by field 0. Field 1 equal to "music" selects the music array, and any other value selects
 * sounds. Field 2 is the path, resolved through Registry.formulaBinding when it is set. The static
 * volume and enable flags are shared by all instances and are read at play time.
 */
package com.app.asset;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 声音管理器类
 *
 */
public final class SoundManager extends NamedElement {

	/**
	 * Static, so changing it affects every manager. playSound reads it again on each call.
	 */
	public static float soundVolume = 1.0f;
	public static float musicVolume = 1.0f;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	
	/**
	 * 音效数组
	 */
	private com.badlogic.gdx.audio.Sound sounds[];
	private com.badlogic.gdx.audio.Music music[];
	private String path;
	long timestamp;
	
	/**
	 * 音效总数
	 */
	private final int maxSounds = 30;
	
	/**
	 * 背景音乐总数
	 */
	private final int maxMusic = 4;
	
	private long musicTimestamp;
	
	public SoundManager(final String name, final String path) {
		// Thirty sound slots and four music slots. Field 0 of a manifest line must fall in 0 to 29
		// for sounds or 0 to 3 for music.
		sounds = new com.badlogic.gdx.audio.Sound[maxSounds];
		music = new com.badlogic.gdx.audio.Music[maxMusic];
		timestamp = 0;
		musicTimestamp = 0;
		this.path = path;
		super.setName(name);				
		BufferedReader bufferedReader = new BufferedReader(new
                InputStreamReader(com.badlogic.gdx.Gdx.files.internal(path).read()), 64);
		try {
			do {
				String line = bufferedReader.readLine();
				if(line == null)
					break;
				line = line.substring(0).trim();
				String data[] = line.split(",");
				// Only fields 1 and 2 are read here. The slot number in field 0 is used later by
				// onLoaded.
				if(data[1].equals("music"))
				{
					if(Registry.formulaBinding!=null)
						load(Registry.formulaBinding.resolvePath(data[2]), com.badlogic.gdx.audio.Music.class);
					else
						load(data[2], com.badlogic.gdx.audio.Music.class);
				}
				else
				{
					if(Registry.formulaBinding!=null)
						load(Registry.formulaBinding.resolvePath(data[2]), com.badlogic.gdx.audio.Sound.class);
					else
						load(data[2], com.badlogic.gdx.audio.Sound.class);
				}
			} while(true);
		}
		catch(IOException ioexception) {
			throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + path);
		}
		finally {
			try {
				bufferedReader.close();
			}
			catch(IOException ioexception) {}
		}
	}
	
	/**
	 * 播放音效
	 * @param index 索引
	 */
	public final void playSound(int index) {
		playSoundAtVolume(index , soundVolume);
	}
	
	/**
	 * 按指定音量播放音效
	 * @param index 索引
	 * @param gain 音量
	 */
	public final void playSoundAtVolume(int index, float gain) {
		if(soundEnabled)
		{
			// An empty slot is skipped silently. An index outside 0 to 29 throws
			// ArrayIndexOutOfBoundsException.
			if(sounds[index]==null)
				return;
			// Sound.play returns -1 when playback cannot start. That case is only logged.
			if(sounds[index].play(gain) == -1)
			{
				System.err.println("sound: " + index  + " err");
			}
		}		
	} 
	
	/**
	 *播放背景音乐
	 * @param index 索引
	 */
	public final void playMusic(int index) {	
		if(musicEnabled)
		{
			// Only slot 0 is used; index is not read.
			if(music[0]==null)
				return;
			// Looping and volume are set again before every play, so a changed musicVolume takes
			// effect on the next call.
			music[0].setLooping(true);
			music[0].setVolume(musicVolume);
			music[0].play();
		}		
	}
	
	/**
	 * 停止背景音乐
	 * @param index 索引
	 */
	public final void stopMusic(int index) {
		if(music[0]==null)
			return;
		music[0].stop();
	}
	
	/**
	 * 释放资源
	 */
	@Override
	public final synchronized void dispose() {
		// Each loaded slot is disposed and cleared, and then both arrays are set to null. The
		// manager cannot play anything after this.
		super.dispose();		
		for(int i = 0; i < maxSounds; i++)
		{
			if(sounds[i] != null)
			{
				sounds[i].dispose();
				sounds[i] = null;
			}
		}
		for(int i = 0; i < maxMusic; i++)
		{
			if(music[i] != null)
			{
				music[i].dispose();	
				music[i] = null;
			}
		}
		sounds = null;
		music = null;
	}
	
	/**
	 * 更新声音信息
	 */
	@Override
	public final void onLoaded() {
		// There is no guard against a repeated call, so each call fetches every asset again and
		// overwrites the slots.
		BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(com.badlogic.gdx.Gdx.files.internal(path).read()), 64);
		try {
			do {
				String line = bufferedreader.readLine();
				if(line == null)
					break;
				line = line.substring(0).trim();
				String data[] = line.split(",");
				int index = Integer.parseInt(data[0]);
				String type = data[1];
				String path = data[2];
				if(Registry.formulaBinding!=null)
				{
					path = Registry.formulaBinding.resolvePath(path);
				}
				if(type.equals("music"))
				{
					// A later line with the same index replaces the earlier slot.
					music[index] = get(path, com.badlogic.gdx.audio.Music.class);
				}
				else
				{
					sounds[index] = get(path, com.badlogic.gdx.audio.Sound.class);	
					
				}
				
			} while(true);
		}
		catch(IOException ioexception) {
			throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + path);
		}
		finally {
			try {
				bufferedreader.close();
			}
			catch(IOException ioexception) {  }
		}
	}

	/**
	 * Unlike stopMusic, this stops every filled music slot, not only slot 0.
	 */
	public final void stopAllMusic() {
		for(int i = 0; i < music.length; i++) {
			if(music[i] == null) {
				continue;
			}
			music[i].stop();
		}
		
	}
	
}
