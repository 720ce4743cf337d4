/*
 * Maps role codes 1 to 8 to Chinese display names; any other code, including the default role 0 of
 * PlayerState, gives an empty string.
 */
package com.cyvovel.wolf.service.game.action;

public class RoleNames {


    public static String getRoleName(int role) {
        String name = "";

        switch (role) {
            case 1:
                name = "守护";
                break;
            case 2:
                name = "狼人";
                break;
            case 3:
                name = "村民";
                break;
            case 4:
                name = "预言家";
                break;
            case 5:
                name = "女巫";
                break;
            case 6:
                // Code 6 is the hunter, the role canHunt checks.
                name = "猎人";
                break;
            case 7:
                name = "白狼王";
                break;
            case 8:
                name = "警长";
                break;
        }

        return name;
    }


}
