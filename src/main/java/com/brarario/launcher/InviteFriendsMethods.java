package com.brarario.launcher;

import android.app.Activity;

// First form (the invitations come with the part of the older classes that names it).
public class InviteFriendsMethods {

	public InviteFriendsMethods(Activity activity) {
	}

	public void inviteByFacebook(boolean afterSubscription) {
	}

	public void inviteByWhatsApp() {
	}

	public void inviteBySMS() {
	}

	public void inviteByEmail() {
	}

	public void inviteByGmail() {
	}
}
