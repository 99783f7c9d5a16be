/*
 * What the game sets for the SDK: the server's address, the logged-in user's id and the addresses
 * of the service terms, privacy policy and third-party terms pages (empty until set).
 */
package com.torrelia.sdk

object SdkSession {

    var serverUrl = ""
    var userId: String? = null
    var agreementUrls = listOf("", "", "")

    fun serviceUrl() = agreementUrls[0]

    fun policyUrl() = agreementUrls[1]

    fun thirdServiceUrl() = agreementUrls[2]

    fun currentUser() = userId
}
