/*
 * Holds the privacy policy text as two string constants meant to be shown around other content.
 * The intro covers what device data is collected and how it is used, and the outro covers policy
 * changes and contact.
 */
package com.nortario.patterndraw;

public class PrivacyPolicyText {

	/**
	 * A one-element array whose text ends by introducing the ad partner's privacy policies, so
	 * that content is expected to follow it on screen.
	 */
	public static String[] policyIntro = {"The privacy policy describes what information the app collects and how it uses it.\n\nInformation we " +
			"collect\n\nWe receive some information automatically when you use our Application. This includes information about your device," +
			" software, operating system, the language you have set for your Device, advertising identifiers for tracking ads (“Advertising " +
			"Identifiers”) and your IP address. We do not collect personally identifiable information about you or your children through our " +
			"applications. In other words, we do not collect information such as your name, address, telephone number or email address.\nWhen" +
			" you make in-app purchases from our app, we do not collect or have access to your name and billing information. This information " +
			"is collected and stored on your Google Play Android platform.\n\nHow we use this information\n\nWe collect this information to " +
			"improve the performance and reliability of our application, and to better understand what users prefer in general. We do " +
			"not link this information to individuals or any other information that we may receive. We do not share, sell or transfer to " +
			"other persons or companies. Our mobile apps comply with the Children's Online Privacy Protection Act (COPPA). In the event " +
			"that a user identifies himself as a child under the age of 13 in a support or feedback request, we will not collect, store, " +
			"use or securely delete any such user's personal information.\n\nPrivacy Policies of our Ad partner here:" };

	/**
	 * A one-element array whose text begins with a newline and stops at "contact us at " with a
	 * trailing space, so the contact detail must be appended after it by the caller.
	 */
	public static String[] policyOutro={"\nChanges to This Privacy Policy\n\nWe may update our Privacy Policy from time to time. Thus, you " +
			"are advised to review this page periodically for any changes. We will notify you of any changes by posting the new Privacy " +
			"Policy on this page. These changes are effective immediately after they are posted on this page.\n\nContact Us\n\nIf you have " +
			"any questions or suggestions about our Privacy Policy, do not hesitate to contact us at " };
}
