package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

// The server replacement's accounts, for every API: users by name, mobile number or e-mail with a password, OTPs and auth keys.
public class Accounts {

    public static class Account {
        public final String userId;
        public String name;
        public String email;
        public String mobile;
        public String password;
        public String facebookId = "";
        public String authKey = "";
        public String pushToken = "";
        public String categoryIds = "";
        public String firstName = "";
        public String lastName = "";
        public String gender = "";
        public String dob = "";

        Account(String userId, String name, String email, String mobile, String password) {
            this.userId = userId;
            this.name = name;
            this.email = email;
            this.mobile = mobile;
            this.password = password;
        }
    }

    private final List<Account> accounts = new ArrayList<>();
    // Mobile number -> {the OTP last sent, its transaction id}; nothing is sent, tests read otp(mobile).
    private final Map<String, String[]> otps = new HashMap<>();
    // E-mail -> the key of the last password-reset link sent there; nothing is sent, tests read reset(email).
    private final Map<String, String> resets = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 5001;
    private int nextTransaction = 1;

    public synchronized Account create(String name, String email, String mobile, String password) {
        Account account = new Account(String.valueOf(nextUserId++), name, email, mobile, password);
        accounts.add(account);
        return account;
    }

    // The account whose user name, mobile number or e-mail is key (names and e-mails in any case); null if none.
    public synchronized Account find(String key) {
        for (Account account : accounts) {
            if (key != null && !key.isEmpty() && (key.equalsIgnoreCase(account.name)
                    || key.equals(account.mobile) || key.equalsIgnoreCase(account.email))) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byId(String userId) {
        for (Account account : accounts) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byAuthKey(String authKey) {
        for (Account account : accounts) {
            if (!account.authKey.isEmpty() && account.authKey.equals(authKey)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byFacebook(String facebookId) {
        for (Account account : accounts) {
            if (!facebookId.isEmpty() && facebookId.equals(account.facebookId)) {
                return account;
            }
        }
        return null;
    }

    // A new auth key for the account, which replaces the one before.
    public synchronized String newAuthKey(Account account) {
        account.authKey = "AK" + account.userId + "-" + Long.toHexString(random.nextLong());
        return account.authKey;
    }

    // Sends (keeps) a new 4-digit OTP for the mobile number and returns its transaction id.
    public synchronized String newOtp(String mobile) {
        String transaction = "T" + nextTransaction++;
        otps.put(mobile, new String[] {String.format("%04d", random.nextInt(10000)), transaction});
        return transaction;
    }

    public synchronized String otp(String mobile) {
        String[] sent = otps.get(mobile);
        return sent == null ? null : sent[0];
    }

    // Whether code is the OTP sent to mobile in that transaction; a right code is used up.
    public synchronized boolean checkOtp(String mobile, String code, String transaction) {
        String[] sent = otps.get(mobile);
        if (sent == null || !sent[0].equals(code) || !sent[1].equals(transaction)) {
            return false;
        }
        otps.remove(mobile);
        return true;
    }

    // Whether code is the OTP last sent to mobile, whatever its transaction; a right code is used up.
    public synchronized boolean checkOtp(String mobile, String code) {
        String[] sent = otps.get(mobile);
        return sent != null && checkOtp(mobile, code, sent[1]);
    }

    public synchronized void newReset(Account account) {
        resets.put(account.email, Long.toHexString(random.nextLong()));
    }

    public synchronized String reset(String email) {
        return resets.get(email);
    }
}
