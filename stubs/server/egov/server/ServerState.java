package egov.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the stand-in server knows: accounts, the OTPs it has sent (the outbox a test reads, as a
 * user reads an SMS or mail), the session and temporary tokens it has issued. Parts keep their
 * own extra state in {@link #extra} under their part's name.
 */
public final class ServerState {

    /** One user of the server. profile holds the fields the profile endpoints return. */
    public static final class Account {
        public String mobile;
        public String email;
        public String pin;
        public final String uniqueId = UUID.randomUUID().toString();
        public final JsonObject profile = new JsonObject();
        public boolean deactivated;
    }

    /** One OTP the server sent to a mobile number or mail address. */
    public static final class Otp {
        public final String to;
        public final String code;
        public final String purpose;

        Otp(String to, String code, String purpose) {
            this.to = to;
            this.code = code;
            this.purpose = purpose;
        }
    }

    private final SecureRandom random = new SecureRandom();
    public final List<Account> accounts = new ArrayList<>();
    /** Every OTP sent, oldest first. */
    public final List<Otp> outbox = new ArrayList<>();
    private final Map<String, Otp> pending = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> tempTokens = new HashMap<>();
    public final Map<String, Object> extra = new HashMap<>();

    public synchronized Account createAccount(String mobile, String email) {
        Account a = new Account();
        a.mobile = mobile;
        a.email = email;
        accounts.add(a);
        return a;
    }

    /** The account whose mobile number or mail address is the given identifier, or null. */
    public synchronized Account find(String identifier) {
        if (identifier == null) return null;
        String digits = identifier.replaceAll("[^0-9]", "");
        for (Account a : accounts) {
            if (identifier.equalsIgnoreCase(a.email)) return a;
            if (a.mobile != null && !digits.isEmpty() && sameNumber(a.mobile, digits)) return a;
        }
        return null;
    }

    private static boolean sameNumber(String stored, String digits) {
        String s = stored.replaceAll("[^0-9]", "");
        // 09171234567, 9171234567 and 639171234567 are one number.
        String a = s.length() > 10 ? s.substring(s.length() - 10) : s;
        String b = digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
        return a.equals(b);
    }

    /** Sends a new 6-digit OTP to the identifier for the purpose; an earlier one stops working. */
    public synchronized Otp issueOtp(String to, String purpose) {
        Otp otp = new Otp(to, String.format("%06d", random.nextInt(1_000_000)), purpose);
        pending.put(purpose + ":" + to, otp);
        outbox.add(otp);
        return otp;
    }

    /** True once for the right code; a right code is used up. */
    public synchronized boolean checkOtp(String to, String purpose, String code) {
        Otp otp = pending.get(purpose + ":" + to);
        if (otp == null || code == null || !otp.code.equals(code)) return false;
        pending.remove(purpose + ":" + to);
        return true;
    }

    /** The last OTP sent to the identifier, or null. */
    public synchronized String lastOtp(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equals(to)) return outbox.get(i).code;
        }
        return null;
    }

    public synchronized String issueToken(Account a) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, a);
        return t;
    }

    public synchronized String issueTempToken(Account a) {
        String t = UUID.randomUUID().toString();
        tempTokens.put(t, a);
        return t;
    }

    /** The account of a session token, or null when the token is unknown or revoked. */
    public synchronized Account accountForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized Account accountForTempToken(String token) {
        return token == null ? null : tempTokens.get(token);
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }
}
