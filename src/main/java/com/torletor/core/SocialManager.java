/*
 * Central entry for social platform features: login and logout, user info, sharing, invites, mini
 * programs, agent lookup and a set of activity lifecycle hooks. Every method except getAgents is
 * native, while the Java side holds the state they share: the agent list, the wx config and mini
 * program callback lists, the app id and the init flag and state. The singleton field starts null
 * and getInstance is native. The task and handler classes in this package take a SocialManager and
 * carry each request's arguments.
 */
package com.torletor.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.vrvyLr;

import com.agent.api.base.SocialAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ad.vivo.api.AdEventListener;
import app.ad.vivo.api.NativeAdResultListener;
import app.ad.vivo.api.StringResultListener;

public class SocialManager {
   /**
    * Built as an anonymous ArrayList subclass and empty when the static block finishes.
    */
   private static final List<String> platformNames;
   private static SocialManager instance;
   /**
    * Copy-on-write list: each add copies the backing array and iteration walks a snapshot, so
    * registering a callback while another thread iterates never throws
    * ConcurrentModificationException.
    */
   private CopyOnWriteArrayList<StringResultListener> wxConfigCallbacks;
   private List<AdEventListener> miniProgramCallbacks;
   /**
    * Declared volatile, so a write on one thread is seen by reads on any other thread without
    * locking.
    */
   private volatile String wxAppId;
   /**
    * Starts empty; getAgents hands out this same list, not a copy.
    */
   private List<SocialAgent> agents = new ArrayList();
   private boolean inited = false;
   private int state = 0;

   static {
      // Runs first in the static block, before platformNames and instance are assigned, and before
      // any native method here can be called.
      vrvyLr.classes3Init0(168);
      // The trailing braces make an anonymous subclass of ArrayList that adds nothing, so the list
      // starts empty.
      platformNames = new ArrayList<String>() {};
      instance = null;
   }

   public static native SocialManager getInstance();

   private native void a(Context context);

   private native void a(String value);

   private native void a();

   public native void init();

   public native void activityonStart(Activity activity);

   public native void activityOnCreate(Activity activity);

   public native void activityOnResume(Activity activity);

   public native void activityOnRestart(Activity activity);

   public native void activityOnPause(Activity activity);

   public native void activityOnStop(Activity activity);

   public native void activityOnDestroy(Activity activity);

   public native void activityOnNewIntent(Activity activity, Intent intent);

   public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

   public native void activityOnConfigurationChanged(Activity activity, Configuration newConfig);

   public native void activityOnSaveInstanceState(Activity activity, Bundle outState);

   /**
    * Overloads are chosen by argument types: platform alone here, an int second argument selects
    * the login type form, and a NativeAdResultListener selects the callback form.
    */
   public native void login(int platform);

   public native void login(int platform, int loginType);

   public native void login(int platform, NativeAdResultListener listener);

   public native void logout(int platform);

   public native HashMap<String, String> getLoginResult(int platform);

   public native void setUserInfo(int platform, HashMap<String, String> info);

   public native HashMap<String, String> getUserInfo(int platform);

   /**
    * As with login, an int second argument picks this option form, while a listener argument picks
    * the overload below.
    */
   public native void updateUserInfo(int platform, int option);

   public native void updateUserInfo(int platform, NativeAdResultListener listener);

   public native void share(HashMap<String, String> params);

   public native void share(HashMap<String, String> params, NativeAdResultListener listener);

   public native void shareWithDialog(HashMap<String, String> params);

   public native void shareWithDialog(HashMap<String, String> params, NativeAdResultListener listener);

   /**
    * Returns a boxed Boolean, so a caller that unboxes it to boolean gets a NullPointerException
    * if null comes back.
    */
   public native Boolean inviteEnable(HashMap<String, String> params);

   public native void invite(HashMap<String, String> params);

   public native boolean isSupportSocialAgent(int platform);

   public native void launchPage(int platform, String page, String params);

   public native void openWxCustomer(String corpId, String url, NativeAdResultListener listener);

   public native boolean isInited(int platform);

   public native boolean isLogined(int platform);

   public native void registerWxConfigCallback(StringResultListener callback);

   public native void openApplication(int platform);

   public native void registerMiniProgramCallbacks(AdEventListener callback);

   public native void launchMiniProgram(int platform, String programId, String path);

   public native void askPeopleForSomething(int platform, String[] items, String title, String message, int requestCode);

   /**
    * Static accessor returning the manager's own agents list, not a copy, so changes made through
    * it alter the manager's state; a null manager throws NullPointerException.
    */
   public static List getAgents(SocialManager manager) {
      return manager.agents;
   }

   public native SocialAgent getDefaultAgent();

   public native void setWxAppid(String appId);

   public native SocialAgent getAgent(int platform);

   public native void dispatchLaunchMiniProgramResult(int code, String message, String data);

   public native void dispatchLaunchAppResult(String appId, int code, String message, String data);
}
