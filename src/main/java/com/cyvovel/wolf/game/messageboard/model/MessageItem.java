/*
 * Turns vote payloads into MessageItem rows of type, id and voters: one type-1 row per option
 * cell, one type-2 row for the weights and one type-3 row for an IdListItem's ids. fromGameRecord
 * builds on fromRecord and adds its row last, and hasContent tells whether any source would yield
 * a row.
 */
package com.cyvovel.wolf.game.messageboard.model;

import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.game.action.items.IdListItem;
import com.cyvovel.wolf.service.game.action.items.WeightedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MessageItem {

    /**
     * 1 marks an option row, 2 the weights row and 3 the ids row; the vote adapters pick the
     * target label from it.
     */
    private int type;

    private int id;

    private List<Integer> voters;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Integer> getVoters() {
        return voters;
    }

    public void setVoters(List<Integer> voters) {
        this.voters = voters;
    }


    /**
     * 将WeightedItem结果转为一个list
     */
    public static List<MessageItem> fromRecord(WeightedItem item) {
        // Cell rows come first, most voters first, then one type-2 row if there are weights; empty
        // options and weights give an empty list.
        List<MessageItem> items = new ArrayList<>();
        ProtoMessages.Cell[] cells = item.getOptions();
        if (cells.length > 0) {
            // Cells with longer bits come first, so bit lengths 1, 3, 2 end up in the order 3, 2,
            // 1; equal lengths keep their order because Arrays.sort on objects is stable.
            Arrays.sort(cells, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareCells((ProtoMessages.Cell) o1, (ProtoMessages.Cell) o2);
                }

                public int compareCells(ProtoMessages.Cell o1, ProtoMessages.Cell o2) {
                    return Integer.valueOf(o2.bits.length).compareTo(Integer.valueOf(o1.bits.length));
                }
            });
            for (ProtoMessages.Cell cell : cells) {
                // Voters are sorted ascending, so bits {7, 2, 5} become [2, 5, 7]. The Integer
                // copy is needed because Arrays.asList on an int[] would give a one-element list.
                Arrays.sort(cell.bits);
                Integer[] voters = new Integer[cell.bits.length];
                for (int i = 0; i < cell.bits.length; i++) {
                    voters[i] = cell.bits[i];
                }
                MessageItem messageItem = new MessageItem();
                messageItem.setId(cell.code);
                messageItem.setType(1);
                messageItem.setVoters(Arrays.asList(voters));
                items.add(messageItem);
            }
        }
        int[] weights = item.getWeights();
        if (weights.length > 0) {
            Arrays.sort(weights);
            Integer[] voters = new Integer[weights.length];
            for (int i = 0; i < weights.length; i++) {
                voters[i] = weights[i];
            }
            MessageItem messageItem = new MessageItem();
            // The weights row names no candidate, so its id is 0.
            messageItem.setId(0);
            messageItem.setType(2);
            messageItem.setVoters(Arrays.asList(voters));
            items.add(messageItem);
        }
        return items;
    }

    /**
     * 将IdListItem结果转为一个list
     */
    public static List<MessageItem> fromGameRecord(IdListItem item) {
        // The type-3 row, with ids sorted ascending and id 0, comes after every row that
        // fromRecord makes.
        List<MessageItem> items = fromRecord(item);
        int[] ids = item.getIds();
        if (ids.length > 0) {
            Arrays.sort(ids);
            Integer[] voters = new Integer[ids.length];
            for (int i = 0; i < ids.length; i++) {
                voters[i] = ids[i];
            }
            MessageItem messageItem = new MessageItem();
            messageItem.setId(0);
            messageItem.setType(3);
            messageItem.setVoters(Arrays.asList(voters));
            items.add(messageItem);
        }
        return items;
    }

    /**
     * 判断当前WeightedItem是否有内容
     */
    public static boolean hasContent(WeightedItem item) {
        boolean hasContent = item.getOptions().length > 0 || item.getWeights().length > 0;
        // Ids count as content only for an IdListItem, matching the extra row that fromGameRecord
        // adds.
        if (item instanceof IdListItem) {
            hasContent = hasContent || ((IdListItem) item).getIds().length > 0;
        }
        return hasContent;
    }
}
