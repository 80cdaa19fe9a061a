package im;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.host.GameHost;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The IM jobs as a game calls them (the facade's entries through the host), between two devices
 * @A and @B, each a fresh copy of the app; the users are new in each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HykbLoginFacadeTest {
    private static int tests;
    private final GameHost host = new GameHost();
    private String a;
    private String b;

    @Before
    public void start() {
        tests++;
        a = "ann" + tests;
        b = "ben" + tests;
        host.start();
    }

    /** Runs the lines ({a} and {b} are the two users) and returns what the callbacks got. */
    private List<String> run(String... lines) throws Exception {
        host.heard.clear();
        for (String line : lines) {
            host.call(GameHost.split(line.replace("{a}", a).replace("{b}", b)));
            host.settle();
        }
        return new ArrayList<>(host.heard);
    }

    private Object call(String line) throws Exception {
        return host.call(GameHost.split(line.replace("{a}", a).replace("{b}", b)));
    }

    private String with(String text) {
        return text.replace("{a}", a).replace("{b}", b);
    }

    /** Both devices init IM, listen, and log in their user. */
    private void bothLoggedIn() throws Exception {
        for (String device : new String[]{"@A", "@B"}) {
            String user = device.equals("@A") ? "{a}" : "{b}";
            run(device + " im/HykbLoginFacade initIm $activity 10001 0 $callback",
                    device + " im/HykbLoginFacade addImListener $callback",
                    device + " im/HykbLoginFacade addFriendListener $callback",
                    device + " im/HykbLoginFacade addSignalingListener $callback",
                    device + " im/HykbLoginFacade loginWithToken " + user + " \"\" $callback");
        }
    }

    @Test
    public void initAndLoginWithUserIdGiveTheProfile() throws Exception {
        assertEquals(asList("@A callback: InitCallback.onSuccess()"), run("@A im/HykbLoginFacade init $activity renvora-demo 0 $callback"));
        assertEquals(false, call("@A im/HykbLoginFacade isLoggedIn"));
        assertEquals(asList(with("@A callback: ValueCallback.onSuccess(UserInfo{userId={a}, nickName={a}})")),
                run("@A im/HykbLoginFacade loginWithToken {a} \"\" $callback"));
        assertEquals(true, call("@A im/HykbLoginFacade isLoggedIn"));
    }

    @Test
    public void oneKeyLoginGoesThroughThePlatformsLogin() throws Exception {
        String user = String.valueOf(9000 + tests);
        run("platform.LoginEndpoints realName " + user + " 110101199001011234", "@A im/HykbLoginFacade init $activity renvora-demo 0 $callback");
        List<String> heard = run("@A im/HykbLoginFacade loginByOneKey $activity $callback",
                "window.HykbJsInterface onLoginCallback \"{\\\"userId\\\":\\\"" + user + "\\\",\\\"nick\\\":\\\"Ann\\\",\\\"token\\\":\\\"t\\\",\\\"loginType\\\":\\\"1\\\"}\" 100 \"\"");
        assertEquals(asList("@A callback: ValueCallback.onSuccess(UserInfo{userId=" + user + ", nickName=" + user + "})"), heard);
    }

    @Test
    public void initReportsTheServersRefusal() throws Exception {
        assertEquals(asList("@A callback: InitCallback.onFailed(-3, 缺少参数)"), run("@A im/HykbLoginFacade initIm $activity \"\" 0 $callback"));
    }

    @Test
    public void anotherLoginOfTheUserKicksTheFirstOffThenLogoutAndDispose() throws Exception {
        bothLoggedIn();
        List<String> heard = run("@B im/HykbLoginFacade loginWithToken {a} \"\" $callback");
        assertTrue(heard.contains("@A callback: ImSdkListener.onKickedOffline()"));
        assertEquals(false, call("@A im/HykbLoginFacade isLoggedIn"));
        assertEquals(asList("@B callback: ActionCallback.onSuccess()"), run("@B im/HykbLoginFacade logout $activity $callback"));
        assertEquals(false, call("@B im/HykbLoginFacade isLoggedIn"));
        assertEquals(asList("@A callback: ActionCallback.onSuccess()"), run("@A im/HykbLoginFacade logoutIm $callback"));
        assertEquals(asList("@B callback: ValueCallback.onError(6013, sdk not initialized)"),
                run("@B im/HykbLoginFacade disposeIm", "@B im/HykbLoginFacade loginWithToken {b} \"\" $callback"));
    }

    @Test
    public void userInfoAndStatus() throws Exception {
        bothLoggedIn();
        run("@A im/HykbLoginFacade setSelfStatus \"|0|in the arena|\" $callback");
        assertEquals(asList(with("@B callback: ValueCallback.onSuccess(UserStatus{userId={a}, statusType=1, customStatus=in the arena, onlineDevices=[]})")),
                run("@B im/HykbLoginFacade getUserStatus {a} $callback"));
        assertEquals(asList(with("@B callback: ValueCallback.onSuccess([UserStatus{userId={a}, statusType=1, customStatus=in the arena, onlineDevices=[]}, "
                        + "UserStatus{userId={b}, statusType=1, customStatus=, onlineDevices=[]}])")),
                run("@B im/HykbLoginFacade getUsersStatus {a},{b} $callback"));
        assertEquals(asList(with("@B callback: ValueCallback.onSuccess([UserInfo{userId={a}, nickName={a}}, UserInfo{userId={b}, nickName={b}}])")),
                run("@B im/HykbLoginFacade getUsersInfo {a},{b} $callback"));
        assertEquals(asList(with("@B callback: ValueCallback.onSuccess(UserInfo{userId={a}, nickName={a}})")),
                run("@B im/HykbLoginFacade getUserInfo {a} $callback"));
        // another user's profile does not take the place of the logged-in user's own
        Object users = host.app("B").loadClass("im.UserManager$InstanceHolder").getField("instance").get(null);
        assertEquals(b, ((V2TIMUserFullInfo) users.getClass().getMethod("getUserInfo").invoke(users)).getUserID());
    }

    @Test
    public void unknownUsersGiveAnError() throws Exception {
        bothLoggedIn();
        assertEquals(asList("@B callback: ValueCallback.onError(-1, user not found: nobody)",
                        "@B callback: ValueCallback.onError(-1, user not found: nobody)",
                        "@B callback: ValueCallback.onError(-1, users not found: [nobody])"),
                run("@B im/HykbLoginFacade getUserInfo nobody $callback",
                        "@B im/HykbLoginFacade getUserStatus nobody $callback",
                        "@B im/HykbLoginFacade getUsersInfo nobody $callback"));
    }

    @Test
    public void acceptedFriendRequestMakesBothFriends() throws Exception {
        bothLoggedIn();
        List<String> heard = run("@A im/HykbLoginFacade addFriend {b} hello $callback");
        assertTrue(heard.contains(with("@B callback: FriendListener.onFriendApplicationAdded([FriendApplication{userId={a}, nickName={a}, addWording=hello, type=1}])")));
        assertTrue(heard.contains(with("@A callback: ValueCallback.onSuccess(OperationResult{userId={b}, resultCode=30539, resultInfo=waiting for the user's answer})")));
        assertEquals(asList(with("@B callback: ValueCallback.onSuccess(FriendApplicationConverter{unreadCount=1, applications=[FriendApplication{userId={a}, nickName={a}, addWording=hello, type=1}]})")),
                run("@B im/HykbLoginFacade getFriendApplicationList $callback"));
        heard = run("@B im/HykbLoginFacade acceptFriendApplication $FriendApplication $callback");
        assertTrue(heard.contains(with("@A callback: FriendListener.onFriendAdded([FriendInfo{userId={b}, nickName={b}}])")));
        assertTrue(heard.contains(with("@B callback: FriendListener.onFriendApplicationDeleted([{a}])")));
        assertTrue(heard.contains(with("@B callback: ValueCallback.onSuccess(OperationResult{userId={a}, resultCode=0, resultInfo=})")));
        assertEquals(asList(with("@A callback: ValueCallback.onSuccess([FriendInfo{userId={b}, nickName={b}}])"),
                        with("@B callback: ValueCallback.onSuccess([FriendInfo{userId={a}, nickName={a}}])"),
                        with("@B callback: ValueCallback.onSuccess([FriendInfo{userId={a}, nickName={a}}])")),
                run("@A im/HykbLoginFacade getFriendList $callback", "@B im/HykbLoginFacade getFriendList $callback",
                        "@B im/HykbLoginFacade searchFriends " + a.substring(1) + " $callback"));
        heard = run("@A im/HykbLoginFacade deleteFriends {b} $callback");
        assertTrue(heard.contains(with("@B callback: FriendListener.onFriendDeleted([{a}])")));
        assertTrue(heard.contains(with("@A callback: ValueCallback.onSuccess([OperationResult{userId={b}, resultCode=0, resultInfo=}])")));
    }

    @Test
    public void refusedAndDeletedFriendRequests() throws Exception {
        bothLoggedIn();
        run("@A im/HykbLoginFacade addFriend {b} hello $callback");
        List<String> heard = run("@B im/HykbLoginFacade refuseFriendApplication $FriendApplication $callback");
        assertTrue(heard.contains(with("@A callback: FriendListener.onFriendApplicationDeleted([{b}])")));
        assertTrue(heard.contains(with("@B callback: ValueCallback.onSuccess(OperationResult{userId={a}, resultCode=0, resultInfo=})")));
        // an answer to a request that is gone
        assertEquals(asList(with("@B callback: ValueCallback.onError(6017, no friend request from {a})")),
                run("@B im/HykbLoginFacade acceptFriendApplication $FriendApplication $callback"));
        run("@A im/HykbLoginFacade addFriend {b} again $callback");
        assertTrue(run("@A im/HykbLoginFacade deleteFriendApplication $FriendApplication $callback").contains("@A callback: ActionCallback.onSuccess()"));
        assertEquals(asList("@B callback: ValueCallback.onSuccess(FriendApplicationConverter{unreadCount=0, applications=[]})",
                        "@B callback: ValueCallback.onSuccess([])"),
                run("@B im/HykbLoginFacade getFriendApplicationList $callback", "@B im/HykbLoginFacade getFriendList $callback"));
    }

    @Test
    public void invitationsReachTheInviteeAndTheAnswerTheInviter() throws Exception {
        bothLoggedIn();
        host.heard.clear();
        String id = (String) call("@A im/HykbLoginFacade inviteUser {b} play? $callback");
        assertTrue(host.heard.contains(with("@B callback: SignalingListener.onReceiveNewInvitation(" + id + ", {a}, , [{b}], play?)")));
        assertTrue(run("@B im/HykbLoginFacade acceptInvitation $onReceiveNewInvitation yes $callback")
                .contains(with("@A callback: SignalingListener.onInviteeAccepted(" + id + ", {b}, yes)")));
        id = (String) call("@A im/HykbLoginFacade inviteUser {b} again? $callback");
        assertTrue(run("@B im/HykbLoginFacade rejectInvitation $onReceiveNewInvitation no $callback")
                .contains(with("@A callback: SignalingListener.onInviteeRejected(" + id + ", {b}, no)")));
        id = (String) call("@A im/HykbLoginFacade inviteUser {b} later? $callback");
        assertTrue(run("@A im/HykbLoginFacade cancelInvitation " + id + " sorry $callback")
                .contains(with("@B callback: SignalingListener.onInvitationCancelled(" + id + ", {a}, sorry)")));
        // an answer to an invitation that is over
        assertEquals(asList("@B callback: ActionCallback.onError(6017, no open invitation " + id + ")"),
                run("@B im/HykbLoginFacade acceptInvitation " + id + " yes $callback"));
    }

    @Test
    public void callsBeforeLoginReturnTheImErrorAndLocalChecksRefuse() throws Exception {
        assertEquals(asList("@A callback: ValueCallback.onError(6013, sdk not initialized)"), run("@A im/HykbLoginFacade getFriendList $callback"));
        run("@A im/HykbLoginFacade initIm $activity 10001 0 $callback");
        assertEquals(asList(with("@A callback: ValueCallback.onError(6014, not logged in)"), "@A callback: ActionCallback.onError(6014, not logged in)"),
                run("@A im/HykbLoginFacade addFriend {b} hi $callback", "@A im/HykbLoginFacade inviteUser {b} hi $callback"));
        bothLoggedIn();
        assertEquals(asList("@A callback: ValueCallback.onError(600001, addWord Text cannot exceed 30 words )",
                        "@A callback: ValueCallback.onError(600002, you cannot add yourself)",
                        "@A callback: ActionCallback.onError(600003, you cannot invite yourself)"),
                run("@A im/HykbLoginFacade addFriend {b} a_request_with_more_than_thirty_letters $callback",
                        "@A im/HykbLoginFacade addFriend {a} hi $callback",
                        "@A im/HykbLoginFacade inviteUser {a} hi $callback"));
    }
}
