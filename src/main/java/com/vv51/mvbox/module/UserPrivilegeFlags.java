/*
 * Reads privilege flags and a relation value from the nested "usersInfo" object. Praise and share
 * permission are decided by passing the matching flag and the relation to isPermitted.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class UserPrivilegeFlags
{
    private int commentFlag;
    private int praiseFlag;
    private int relation;
    private int revMsgFlag;
    private int shareFlag;

    // Relation or privilege 4 always denies; privilege 0 or relation 1 always permits
    private boolean isPermitted(int privilege, int relation)
    {
        boolean denied = false;
        boolean permitted = denied;
        if(4 != relation)
        {
            if(4 == privilege)
                permitted = denied;
            else if(0 == privilege)
                permitted = true;
            else if(1 == relation)
                permitted = true;
            else if((3 == privilege) && (2 == relation))
                permitted = true;
            else
                permitted = denied;
            // Runs after the chain, so privilege 2 with relation 3 also permits, as does privilege
            // 3 with relation 2. Privilege 2 with relation 2 is denied.
            if((2 == privilege) && (3 == relation))
                permitted = true;
        }
        else
            permitted = denied;

        return permitted;
    }

    public UserPrivilegeFlags(JSONObject json)
    {
        // getJSONObject returns null when "usersInfo" is absent, and the next line then throws
        // NullPointerException. A missing flag key reads as 0, which isPermitted allows unless the
        // relation is 4.
        json = json.getJSONObject("usersInfo");
        commentFlag = json.getIntValue("commentFlag");
        praiseFlag = json.getIntValue("praiseFlag");
        revMsgFlag = json.getIntValue("revMsgFlag");
        shareFlag = json.getIntValue("shareFlag");
        relation = json.getIntValue("relation");
    }

    public int getRelation()
    {
        return relation;
    }

    public boolean canPraise()
    {
        return isPermitted(praiseFlag, relation);
    }

    public boolean canShare()
    {
        return isPermitted(shareFlag, relation);
    }
}
