// Stand-in for the AppLovin SDK (not served here): an internal class of that SDK, under the shrunk name the SDK itself ships and the code names; the code only names it.
package com.applovin.impl;

public class dc {}
