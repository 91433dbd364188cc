// Stand-in for the ad SDK's ATAdInfo: the project only receives it in banner callbacks.
package com.anythink.core.api;

public class ATAdInfo {
}
