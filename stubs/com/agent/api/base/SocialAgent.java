package com.agent.api.base;

/**
 * Stand-in for the sign-in and share service's agent, one per platform. The service can't be had;
 * the program only keeps agents in its list, so none is signed in and no member is called.
 */
public abstract class SocialAgent {
}
