/*
 * Holds static fields that the key flow's screens fill in and read in turn. UseActivity stores the
 * three answers and TemplateSelectActivity the chosen template. TemplateSelectDetailsActivity then
 * copies templateId from that template and records activatedId from the server reply.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import net.ixlelix.qianjiautorenew.bean.TemplateSelectData;

// Values shared across the screens of the key activation flow.
public class KeyFlowState {

    static String applicantId;
    static int problemOne;
    static int problemTwo;
    static int problemThree;
    static int templateId;
    static String productName;
    public static int activatedId;
    public static int pendingFlag;
    static TemplateSelectData.DataBean.ListBean selectedTemplate;

    /**
     * Clears the flow's values. productName becomes an empty string rather than null, and
     * pendingFlag is left as it was.
     */
    public static void reset() {
        applicantId = null;
        problemOne = 0;
        problemTwo = 0;
        problemThree = 0;
        templateId = 0;
        productName = "";
        activatedId = 0;
        selectedTemplate = null;
    }

    static void setProblemAnswers(int one, int two, int three) {
        problemOne = one;
        problemTwo = two;
        problemThree = three;
    }
}
