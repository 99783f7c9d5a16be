/*
 * Stand-in for the Kakao SDK's login token.
 */
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String)
