// Stand-in for the BWT ad SDK, which is not served: only what com.open.ad calls, with plain behaviour.
package com.bwt.top.ad.bean;

/** What a BWT load hands its listener; the SDK reads nothing from it. */
public class AdInfo {
}
