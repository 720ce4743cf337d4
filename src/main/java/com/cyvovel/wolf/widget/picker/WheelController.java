/*
 * Drives up to three wheels found in a given view, fed by a row list, a sublist per first-level
 * row, and a list per first- and second-level pair. setItems must run before every other method
 * that touches the wheels, since only it looks them up; it fills each wheel from index 0 of its
 * level and hides wheels whose level is null. When its cyclic argument is true it installs two
 * listeners, so a pick in the first wheel reloads the second and, through the second listener, the
 * third. The same flag decides whether setCurrentItems rebuilds the lower adapters before moving
 * the wheels.
 */
package com.cyvovel.wolf.widget.picker;

import android.view.View;

import com.bigkoo.pickerview.b.b_2;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class WheelController<T> {

    private View view;
    private WheelView options1Wheel, options2Wheel, options3Wheel;
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    /**
     * Rebuilt on every setItems; with three levels it ends by calling secondWheelListener so one
     * first-wheel pick cascades down both lower wheels.
     */
    private b_2 firstWheelListener;
    private b_2 secondWheelListener;

    // When set, selecting in one wheel refreshes the wheels after it
    private boolean cyclic = false;

    public WheelController(View view) {
        super();
        this.view = view;
        setView(view);
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Lists must line up: items2 needs an entry per first-level row and items3 a list per pair,
     * because the listeners index them by wheel position, and index 0 of each given level is read
     * at once.
     */
    public void setItems(ArrayList<T> items1, ArrayList<ArrayList<T>> items2, ArrayList<ArrayList<ArrayList<T>>> items3, boolean cyclic){

        this.cyclic = cyclic;
        this.items1 = items1;
        this.items2 = items2;
        this.items3 = items3;
        int len;
        // len comes out 4 with three levels, 8 with two and 12 with one, since a null items2
        // overrides the 8 below; it is passed only to the first wheel's adapter.
        if (this.items3 == null) {
            len = 8;
        } else {
            len = 4;
        }
        if (this.items2 == null) {
            len = 12;
        }

        options1Wheel = (WheelView) view.findViewById(com.bigkoo.pickerview.a_2.d.options1);
        options1Wheel.setAdapter(new com.bigkoo.pickerview.a.a_2<T>(this.items1, len));
        options1Wheel.setCurrentItem(0);

        options2Wheel = (WheelView) view.findViewById(com.bigkoo.pickerview.a_2.d.options2);
        if (this.items2 != null) {
            // Starts from the sublist of first-level row 0, matching the first wheel's initial
            // position.
            options2Wheel.setAdapter(new com.bigkoo.pickerview.a.a_2<T>(this.items2.get(0)));
        }
        options2Wheel.setCurrentItem(options1Wheel.getCurrentItem());

        options3Wheel = (WheelView) view.findViewById(com.bigkoo.pickerview.a_2.d.options3);
        if (this.items3 != null) {
            options3Wheel.setAdapter(new com.bigkoo.pickerview.a.a_2<T>(this.items3.get(0).get(0)));
        }
        options3Wheel.setCurrentItem(options3Wheel.getCurrentItem());

        if (this.items2 == null) {
            options2Wheel.setVisibility(View.GONE);
        }
        if (this.items3 == null) {
            options3Wheel.setVisibility(View.GONE);
        }

        // 添加联动监听
        firstWheelListener = new b_2() {
            @Override
            public void a(int index) {
                int opt2Select = 0;
                if (WheelController.this.items2 != null) {
                    opt2Select = options2Wheel.getCurrentItem(); // 上一个opt2的选中位置
                    // 新opt2的位置越界时设为最后一项
                    if (opt2Select >= WheelController.this.items2.get(index).size() - 1) {
                        opt2Select = WheelController.this.items2.get(index).size() - 1;
                    }

                    options2Wheel.setAdapter(new com.bigkoo.pickerview.a.a_2<T>(WheelController.this.items2.get(index)));
                    options2Wheel.setCurrentItem(opt2Select);
                }
                if (WheelController.this.items3 != null) {
                    // Hands on the clamped second-level row so the third wheel reloads for the new
                    // pair.
                    secondWheelListener.a(opt2Select);
                }
            }
        };
        secondWheelListener = new b_2() {
            @Override
            public void a(int index) {
                if (WheelController.this.items3 != null) {
                    int opt1Select = options1Wheel.getCurrentItem();
                    // Both indexes are clamped to their list's last position; e.g. a second-level
                    // index of 4 with a sublist of 2 rows becomes 1.
                    opt1Select = opt1Select >= WheelController.this.items3.size() - 1 ? WheelController.this.items3.size() - 1 : opt1Select;
                    index = index >= WheelController.this.items2.get(opt1Select).size() - 1 ? WheelController.this.items2.get(opt1Select).size() - 1 : index;
                    int opt3Select = options3Wheel.getCurrentItem(); // 上一个opt3的选中位置
                    // The old third-wheel row is clamped the same way; e.g. row 7 in a new list of
                    // 3 becomes 2.
                    opt3Select = opt3Select >= WheelController.this.items3.get(opt1Select).get(index).size() - 1 ? WheelController.this.items3.get(opt1Select).get(index).size() - 1 : opt3Select;
                    options3Wheel.setAdapter(new com.bigkoo.pickerview.a.a_2<T>(WheelController.this.items3.get(options1Wheel.getCurrentItem()).get(index)));
                    options3Wheel.setCurrentItem(opt3Select);
                }
            }
        };

        // 添加联动监听
        if (items2 != null && cyclic) {
            options1Wheel.setOnItemSelectedListener(firstWheelListener);
        }
        if (items3 != null && cyclic) {
            options2Wheel.setOnItemSelectedListener(secondWheelListener);
        }
    }

    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            options1Wheel.setLabel(label1);
        }
        if (label2 != null) {
            options2Wheel.setLabel(label2);
        }
        if (label3 != null) {
            options3Wheel.setLabel(label3);
        }
    }

    /**
     * Wraparound of the wheels only; the cyclic field that controls linkage stays as setItems left
     * it.
     */
    public void setCyclic(boolean cyclic) {
        options1Wheel.setCyclic(cyclic);
        options2Wheel.setCyclic(cyclic);
        options3Wheel.setCyclic(cyclic);
    }

    public int[] getCurrentItems() {
        // Positions are read from all three wheels, including hidden ones.
        int[] currentItems = new int[3];
        currentItems[0] = options1Wheel.getCurrentItem();
        currentItems[1] = options2Wheel.getCurrentItem();
        currentItems[2] = options3Wheel.getCurrentItem();
        return currentItems;
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        // With linkage on, the lower wheels are first given the lists of the chosen rows so the
        // positions set below index those lists.
        if (cyclic) {
            updateAdapters(option1, option2, option3);
        }
        options1Wheel.setCurrentItem(option1);
        options2Wheel.setCurrentItem(option2);
        options3Wheel.setCurrentItem(option3);
    }

    /**
     * option1 must be a valid first-level row and option2 a valid row of its sublist, since both
     * index the lists directly.
     */
    private void updateAdapters(int option1, int option2, int option3) {
        if (items2 != null) {
            options2Wheel.setAdapter(new com.bigkoo.pickerview.a.a_2<T>(items2.get(option1)));
            options2Wheel.setCurrentItem(option2);
        }
        if (items3 != null) {
            options3Wheel.setAdapter(new com.bigkoo.pickerview.a.a_2<T>(items3.get(option1).get(option2)));
            options3Wheel.setCurrentItem(option3);
        }
    }

}
