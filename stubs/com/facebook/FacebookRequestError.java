// Stand-in for the Facebook SDK's FacebookRequestError (the type of GraphResponse.getError()).
package com.facebook;

public final class FacebookRequestError {}
