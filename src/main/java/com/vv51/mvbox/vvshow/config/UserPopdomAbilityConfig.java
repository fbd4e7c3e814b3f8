/*
 * Roles are plain ints compared by size, so a higher number means a stronger role. IsUsePowerEx()
 * first checks that the actor reaches the lowest role for the power, then, for every power except
 * raising a mic, that the target ranks strictly below the actor.
 */
package com.vv51.mvbox.vvshow.config;

/**
 * Room roles (ordered levels, as the room server sends them in a user's popdom) and what each
 * may do to another user.
 */
public class UserPopdomAbilityConfig {
    public static final int kROLE_GUEST = 0;
    public static final int kROLE_MIC = 10;
    public static final int kROLE_TMP_OP = 20;
    public static final int kROLE_MANAGER = 30;
    public static final int kROLE_ROOM_OP = 40;
    public static final int kROLE_ROOM_MASTER = 50;

    public static final int kPOWER_MIC_UP = 1;
    public static final int kPOWER_KICK_OUT = 2;
    public static final int kPOWER_SET_TMP_OP = 3;

    /** IsUsePowerEx answers: granted, role too low, target not below the actor. */
    public static final int kRESULT_OK = 0;
    public static final int kRESULT_NO_POWER = 1;
    public static final int kRESULT_TARGET_HIGHER = 2;

    public boolean IsManager(int role) {
        return role >= kROLE_MANAGER;
    }

    /**
     * The least role that holds a power.
     */
    int lowestRoleFor(int power) {
        switch (power) {
            case kPOWER_MIC_UP:
                return kROLE_TMP_OP;
            case kPOWER_KICK_OUT:
                return kROLE_TMP_OP;
            case kPOWER_SET_TMP_OP:
                return kROLE_MANAGER;
            default:
                // An unknown power needs a role no one holds, so IsUsePowerEx() answers
                // kRESULT_NO_POWER.
                return Integer.MAX_VALUE;
        }
    }

    /**
     * 0 when a user of myRole may use power on a user of targetRole; the badges do not change it.
     */
    public int IsUsePowerEx(int power, int myRole, short[] myBadges, int targetRole, short[] targetBadges) {
        if (myRole < lowestRoleFor(power)) {
            return kRESULT_NO_POWER;
        }
        // A temporary op (20) may kick a mic user (10), but kicking another temporary op gives
        // kRESULT_TARGET_HIGHER. A manager (30) may raise even a room master's mic, because mic-up
        // skips this check.
        if (power != kPOWER_MIC_UP && targetRole >= myRole) {
            return kRESULT_TARGET_HIGHER;
        }
        return kRESULT_OK;
    }

    /**
     * Fills roleIconIds (0 ends the list) and returns the name colour, high bit set for a BGR
     * value; no role has its own icon or colour, so the caller's defaults apply.
     */
    public int GetUserRoleImgs(int userId, short[] combinedRole, int[] roleIconIds, short roleDomains) {
        // An empty array is left as it is; otherwise its first slot ends the list at once.
        if (roleIconIds.length > 0) {
            roleIconIds[0] = 0;
        }
        return 0;
    }
}
