package com.android.hgj.zza;

/** Stand-in for the shell's marker of the activity that the app opens with. It has no members. */
public interface IInApp {
}
