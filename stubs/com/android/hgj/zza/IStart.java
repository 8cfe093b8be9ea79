package com.android.hgj.zza;

/** Stand-in for the shell's marker of the game's host activity. It has no members. */
public interface IStart {
}
