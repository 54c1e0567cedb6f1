/*
 * Drives the SDK's Google and Facebook sign-in, account binding, Facebook friend list, invite and
 * user info, and Facebook and Twitter sharing through ServiceLoader.eventHandler, the way the game
 * calls them. Each job starts an activity for result. answer waits for that start on the game
 * activity, hands the chosen result back through Proxyer.onActivityResult, and returns the intent
 * the SDK started with, so a test can check what was passed. The AccountJobsTest instance supplies
 * the game activity and the waits for the game's answers.
 */
package sdk.proxy.component

import android.app.Activity
import android.content.Intent

import com.alibaba.fastjson.JSONObject
import com.dratetor.router.launcher.Proxyer
import com.dratetor.router.service.ServiceLoader
import com.facebook.login.LoginManager
import com.unity3d.player.UnityPlayer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Google, Facebook and Twitter jobs as the game plays them, on AccountJobsTest's game, calls and
 * stand-in server; the sign-in and social activities the SDK starts answer as the player would.
 */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest {
    /**
     * Held as a plain object, so JUnit runs none of its tests or hooks; start and stop call it by
     * hand.
     */
    private val jobs = AccountJobsTest()

    @Before
    fun start() {
        jobs.start()
        jobs.init()
        // Blocks until the init answer arrives, so no test calls a job before it.
        jobs.await("init")
    }

    @After
    fun stop() = jobs.stop()

    /** Waits for the SDK to start the activity for that request code, answers it, returns what it was started with. */
    private fun answer(requestCode: Int, resultCode: Int, data: Intent = Intent()): Intent {
        var started: Intent? = null
        jobs.until("activity for $requestCode") {
            // Robolectric's getter removes each started intent it returns, so a start with a
            // different request code is dropped rather than kept for a later answer.
            started = shadowOf(jobs.game.get()).nextStartedActivityForResult?.takeIf { it.requestCode == requestCode }?.intent
            started != null
        }
        // Delivered through Proxyer rather than the activity, and only after the start was seen,
        // so the answer never comes before the request.
        Proxyer.getInstance().onActivityResult(requestCode, resultCode, data)
        // Not null here: the condition above is true only once started is set.
        return started!!
    }

    private fun call(event: String, params: String? = null) = ServiceLoader.eventHandler(event, params)

    /**
     * Checks every message sent to Unity so far, with the whole list as the failure text, so a
     * stray doBindAccount shows what else was sent.
     */
    private fun noBindAccount() = assertFalse(UnityPlayer.messages.toString(), UnityPlayer.messages.any { it.message.contains("doBindAccount") })

    @Test
    fun googleAndFacebookLoginOnTheServerWithoutBindAccount() {
        call("doGoogleLogin")
        // The Google sign-in is the start answered under 9001, with its token as the id_token
        // extra.
        answer(9001, Activity.RESULT_OK, Intent().putExtra("id_token", "gina"))
        assertEquals("12", jobs.login().getString("loginType"))
        // A successful login sends no doBindAccount message, though a failed or cancelled Facebook
        // login does, as the cancel test shows.
        noBindAccount()
        call("doFaceBookAccountLogin")
        answer(64206, Activity.RESULT_OK, Intent().putExtra("access_token", "faye"))
        assertEquals("11", jobs.login().getString("loginType"))
        call("doFaceBookAccountLogin")
        answer(64206, Activity.RESULT_OK, Intent().putExtra("access_token", "faye"))
        // The same token logged in a second time reports "18" where the first login reported "11".
        assertEquals("18", jobs.login().getString("loginType"))
        noBindAccount()
    }

    @Test
    fun bindGoogleAndFacebookToTheGuest() {
        call("doTryLogin")
        // The bind jobs run on the guest made by doTryLogin and its login answer.
        jobs.login()
        // Bind type "3" is answered as a Google sign-in (9001), type "1" as a Facebook one
        // (64206).
        call("doBindAccount", """{"type":"3"}""")
        answer(9001, Activity.RESULT_OK, Intent().putExtra("id_token", "gabe"))
        assertEquals("100", jobs.await("doBindAccount").getString("code"))
        call("doBindAccount", """{"type":"1"}""")
        answer(64206, Activity.RESULT_OK, Intent().putExtra("access_token", "fred"))
        assertEquals("100", jobs.await("doBindAccount").getString("code"))
        call("doQueryBindList")
        // The bind list names the Google bind "2", not the "3" it was requested with; here Google,
        // bound first, is listed first.
        assertEquals(listOf("2", "1"), jobs.login("doQueryBindList").getJSONArray("bindList").map { (it as JSONObject).getString("type") })
    }

    @Test
    fun cancelledSignInSendsCancelAndFailedOneTheError() {
        call("doFaceBookAccountLogin")
        // A cancelled Facebook login is answered under doBindAccount with code "102".
        answer(64206, Activity.RESULT_CANCELED)
        assertEquals("102", jobs.await("doBindAccount").getString("code"))
        call("doFaceBookAccountLogin")
        // RESULT_OK with the default empty intent has no access_token, so it counts as a failure:
        // "101" with "facebook login failed".
        answer(64206, Activity.RESULT_OK)
        assertEquals("facebook login failed", jobs.await("doBindAccount").also { assertEquals("101", it.getString("code")) }.getString("msg"))
        call("doBindAccount", """{"type":"3"}""")
        // A cancelled Google bind is a "101" failure with "user cancel", unlike the "102" of a
        // cancelled Facebook login.
        answer(9001, Activity.RESULT_CANCELED)
        assertEquals("user cancel", jobs.await("doBindAccount").also { assertEquals("101", it.getString("code")) }.getString("msg"))
    }

    /** Signs in to Facebook with the account that the player's sign-in gives. */
    private fun facebook(vararg account: Pair<String, String>) {
        call("doFaceBookAccountLogin")
        // Each pair becomes an extra of the login result next to access_token, so a test chooses
        // the user and friends that the later jobs return.
        answer(64206, Activity.RESULT_OK, Intent().putExtra("access_token", "fiona").apply { account.forEach { putExtra(it.first, it.second) } })
        jobs.login()
    }

    @Test
    fun friendListInviteAndUserInfoOfTheFacebookAccount() {
        facebook("user" to """{"id":"7","name":"Fiona"}""", "friends" to """[{"id":"8","name":"Gus"}]""")
        call("requestFbFriendList")
        assertEquals("Gus", jobs.login("requestFbFriendList").getJSONArray("info_list").getJSONObject(0).getString("name"))
        // The job reads its title from the params key "tittle" and starts the dialog with it as
        // the "title" extra, as the assertion below shows.
        call("doFBInviteFriends", """{"tittle":"Join","message":"Play with me"}""")
        assertEquals("Join", answer(64207, Activity.RESULT_OK, Intent().putExtra("request_id", "r1").putExtra("recipients", arrayOf("8"))).getStringExtra("title"))
        // The dialog's result extras map onto the answer: request_id to "request", recipients to
        // "list".
        val invite = jobs.login("doFBInviteFriends")
        assertEquals("r1", invite.getString("request"))
        assertEquals(listOf("8"), invite.getJSONArray("list"))
        call("doQueryFBUserInfo")
        assertEquals("Fiona", jobs.login("doQueryFBUserInfo").getString("name"))
    }

    @Test
    fun withoutFacebookSessionTheyFailAndNoFriendsIsAnEmptyList() {
        // Logging out first leaves no Facebook session, so each of the three jobs fails with "101"
        // and "no facebook session".
        LoginManager.getInstance().logOut()
        for (event in listOf("requestFbFriendList", "doFBInviteFriends", "doQueryFBUserInfo")) {
            call(event, "{}")
            assertEquals("no facebook session", jobs.await(event).also { assertEquals("101", it.getString("code")) }.getString("msg"))
        }
        // A session without a friends extra gives an empty info_list, not a failure.
        facebook()
        call("requestFbFriendList")
        assertEquals(0, jobs.login("requestFbFriendList").getJSONArray("info_list").size)
        call("doFBInviteFriends", "{}")
        // A cancelled invite dialog gives "101" with "user cancel".
        answer(64207, Activity.RESULT_CANCELED)
        assertEquals("user cancel", jobs.await("doFBInviteFriends").also { assertEquals("101", it.getString("code")) }.getString("msg"))
    }

    @Test
    fun facebookAndTwitterShareSendDoShare100() {
        call("faceBookShare", """{"contentUrl":"https://game.example/p"}""")
        // faceBookShare hands contentUrl to the started activity as its "url" extra.
        assertEquals("https://game.example/p", answer(64207, Activity.RESULT_OK).getStringExtra("url"))
        assertEquals("100", jobs.await("doShare").getString("code"))
        call("twitterShare", """{"sharePath":"/sdcard/shot.png","url":"https://game.example/p"}""")
        // twitterShare starts under 140 and sends sharePath as "url"; without sharePath, as in the
        // next test, the url value is sent.
        assertEquals("/sdcard/shot.png", answer(140, Activity.RESULT_OK).getStringExtra("url"))
        assertEquals("100", jobs.await("doShare").getString("code"))
    }

    @Test
    fun shareCancelAndErrorSendDoShare101() {
        for ((event, requestCode) in listOf("faceBookShare" to 64207, "twitterShare" to 140)) {
            // Both RESULT_CANCELED and RESULT_FIRST_USER give doShare "101", so any result other
            // than RESULT_OK is treated as a failure here.
            for (result in listOf(Activity.RESULT_CANCELED, Activity.RESULT_FIRST_USER)) {
                // One params text carries both contentUrl and url, so it suits either job.
                call(event, """{"contentUrl":"https://game.example/p","url":"https://game.example/p"}""")
                assertEquals("https://game.example/p", answer(requestCode, result).getStringExtra("url"))
                assertEquals("101", jobs.await("doShare").getString("code"))
            }
        }
    }
}
