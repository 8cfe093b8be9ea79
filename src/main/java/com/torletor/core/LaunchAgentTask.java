/*
 * Runnable bundling a SocialManager, a name and a SocialAgent for its native run; unlike most
 * tasks in this package it keeps the manager, and all three fields are final.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import com.agent.api.base.SocialAgent;

public class LaunchAgentTask implements Runnable {
   public final SocialManager manager;
   public final String name;
   public final SocialAgent agent;

   static {
      vrvyLr.classes3Init0(264);
   }

   public LaunchAgentTask(SocialManager manager, String name, SocialAgent agent) {
      this.manager = manager;
      this.name = name;
      this.agent = agent;
   }

   @Override
   public native void run();
}
