/*
 * Edits the server parameters stored for the id in KeyFlowState.activatedId. On start it asks
 * DataLoader for the saved values and fills the form. The user types eight fields and picks five
 * others from fixed lists in one shared TipsDialog, then the whole form is posted back. One
 * TextWatcher on every edit box and the picker listener both call updateSubmitButton, so btn_ok
 * stays disabled until all thirteen fields hold text. pickerType is the shared state that links a
 * row click to the field the dialog fills, so it must be set before the dialog opens, and a
 * successful submit moves on to ServerChargeActivity.
 */
package net.ixlelix.qianjiautorenew.ui.personal.key;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.bean.ServerParameters;
import net.ixlelix.qianjiautorenew.dialog.TipsDialog;
import net.ixlelix.qianjiautorenew.util.ActivityStack;
import net.ixlelix.qianjiautorenew.util.StatusBarUtil;

public class ServerParametersActivity extends BaseActivity {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.btn_return)
    ImageButton btn_return;

    @BindView(R.id.tv_cpu)
    TextView tv_cpu;
    @BindView(R.id.ll_cpu)
    LinearLayout ll_cpu;

    @BindView(R.id.tv_ram)
    TextView tv_ram;
    @BindView(R.id.ll_ram)
    LinearLayout ll_ram;

    @BindView(R.id.tv_system)
    TextView tv_system;
    @BindView(R.id.ll_system)
    LinearLayout ll_system;

    @BindView(R.id.et_domain_name)
    EditText et_domain_name;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_ip)
    EditText et_ip;

    @BindView(R.id.tv_bandwidth)
    TextView tv_bandwidth;
    @BindView(R.id.ll_bandwidth)
    LinearLayout ll_bandwidth;

    @BindView(R.id.et_parser)
    EditText et_parser;
    @BindView(R.id.tv_hard_disk_type)
    TextView tv_hard_disk_type;
    @BindView(R.id.ll_hard_disk_size)
    LinearLayout ll_hard_disk_size;

    @BindView(R.id.et_port_number)
    EditText et_port_number;
    @BindView(R.id.et_key)
    EditText et_key;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.ll_hard_disk_type)
    LinearLayout ll_hard_disk_type;
    @BindView(R.id.et_hard_disk_size)
    EditText et_hard_disk_size;

    /**
     * These are the option lists the picker shows. Arrays.asList gives fixed-size lists, so adding
     * an option means changing the calls in initData, not calling add.
     */
    private List<String> cpuList;
    private List<String> ramList;
    private List<String> osList;
    private List<String> bandwidthList;
    private List<String> diskTypeList;
    // Which field the picker dialog fills: 0 cpu, 1 ram, 2 os, 3 bandwidth, 4 disk type
    private int pickerType;
    /**
     * One dialog serves all five pickers; only pickerType decides which field its choice lands in.
     */
    private TipsDialog pickerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_parameters;
    }

    @Override
    protected void initData() {
        // The activity is registered in the shared ActivityStack list as soon as its data is set
        // up.
        ActivityStack.activities.add(activity);

        // The dialog is created here, before any row click can reach onBindClick and call showTips
        // on it.
        pickerDialog = new TipsDialog(activity);

        cpuList = Arrays.asList("1 CPU", "2 CPU", "3 CPU", "4 CPU", "12 CPU", "16 CPU", "24 CPU", "32 CPU");
        ramList = Arrays.asList("0.5 GIB", "1 GIB", "2 GIB", "4 GIB", "8 GIB", "16 GIB", "24 GIB", "32 GIB");
        osList = Arrays.asList("CentOS", "Windows Server", "Ubuntu", "Aliyun Linux", "Debian", "SUSE Linux", "OpenSUSE", "CoreOS");
        bandwidthList = Arrays.asList("5M", "10M", "20M", "50M", "100M");
        diskTypeList = Arrays.asList("高效云盘", "SSD");

        // The chosen text is routed by the pickerType that onBindClick set. For example, a click
        // on ll_ram sets 1, so picking "4 GIB" fills tv_ram. The text views carry no watcher, so
        // the button check has to be run by hand here.
        pickerDialog.setListener(text -> {
            switch (pickerType) {
                case 0:tv_cpu.setText(text);break;
                case 1:tv_ram.setText(text);break;
                case 2:tv_system.setText(text);break;
                case 3:tv_bandwidth.setText(text);break;
                case 4:tv_hard_disk_type.setText(text);break;
            }
            pickerDialog.dismiss();
            updateSubmitButton();
        });

        // The watchers are attached before loadServerParameters, so the setText calls made from
        // the server response also re-run the button check.
        et_key.addTextChangedListener(inputWatcher);
        et_account.addTextChangedListener(inputWatcher);
        et_pwd.addTextChangedListener(inputWatcher);
        et_port_number.addTextChangedListener(inputWatcher);
        et_parser.addTextChangedListener(inputWatcher);
        et_ip.addTextChangedListener(inputWatcher);
        et_hard_disk_size.addTextChangedListener(inputWatcher);
        et_domain_name.addTextChangedListener(inputWatcher);

        loadServerParameters();
    }

    @Override
    protected void initView() {
        // The status bar is made translucent over the content. The placeholder view is then sized
        // to the real status bar height so the layout starts below it. A height of zero or less
        // leaves the layout height unchanged.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(activity, null);
        fake_status_bar = findViewById(R.id.fake_status_bar);
        ViewGroup.LayoutParams llp = fake_status_bar.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        if (statusBarHeight > 0) {
            llp.height = statusBarHeight;
            fake_status_bar.setLayoutParams(llp);
        }
    }

    @Override
    protected void setStatusBarTranslucent() {
        com.jaeger.library.StatusBarUtil.setDarkMode(activity);
    }


    protected void initListeners() {

    }

    /**
     * The form changes only for a response with code 1 and non-null data; any other response
     * leaves the fields as they were.
     */
    private void loadServerParameters() {
        new DataLoader().getServerParameters(String.valueOf(KeyFlowState.activatedId))
                .subscribe(new BlockingBaseObserver<ServerParameters>() {

                    @Override
                    public void onNext(ServerParameters serverParameters) {
                        if (serverParameters.getCode() == 1) {
                            ServerParameters.DataBean data = serverParameters.getData();
                            if (data == null) { return; }
                            // The order matters here. Each EditText setText fires inputWatcher,
                            // but the text views have no watcher. et_key is set last, after all
                            // five text views, so the final check sees the complete form and can
                            // enable btn_ok.
                            tv_cpu.setText(data.getCpu());
                            tv_ram.setText(data.getRam());
                            tv_system.setText(data.getOs());
                            et_domain_name.setText(data.getDomain_name());
                            et_account.setText(data.getAccount_number());
                            et_pwd.setText(data.getPwd());
                            et_ip.setText(data.getIp());
                            tv_bandwidth.setText(data.getBandwidth());
                            et_parser.setText(data.getParser());
                            tv_hard_disk_type.setText(data.getHd_type());
                            et_hard_disk_size.setText(data.getHd_size());
                            et_port_number.setText(data.getPort());
                            et_key.setText(data.getIn_key());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * One watcher is shared by all eight edit boxes. Only onTextChanged acts, re-checking the
     * whole form on every edit.
     */
    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after){

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * btn_ok is enabled only when all eight edit boxes and all five picked text views are
     * non-empty. One empty field, such as tv_bandwidth before a bandwidth pick, keeps it disabled.
     * A field holding only spaces counts as filled.
     */
    private void updateSubmitButton() {
        if (!et_account.getText().toString().equals("")
                && !et_domain_name.getText().toString().equals("")
                && !et_hard_disk_size.getText().toString().equals("")
                && !et_ip.getText().toString().equals("")
                && !et_parser.getText().toString().equals("")
                && !et_port_number.getText().toString().equals("")
                && !et_pwd.getText().toString().equals("")
                && !et_key.getText().toString().equals("")
                && !tv_cpu.getText().toString().equals("")
                && !tv_ram.getText().toString().equals("")
                && !tv_system.getText().toString().equals("")
                && !tv_bandwidth.getText().toString().equals("")
                && !tv_hard_disk_type.getText().toString().equals("")) {
            btn_ok.setEnabled(true);
        } else {
            btn_ok.setEnabled(false);
        }
    }

    /**
     * The request map is built from the current text of every field plus the row id. The keys
     * match the names of the getters used when loading, so a saved form round-trips field for
     * field.
     */
    private void submitServerParameters() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", String.valueOf(KeyFlowState.activatedId));
        paramsMap.put("cpu", tv_cpu.getText().toString());
        paramsMap.put("ram", tv_ram.getText().toString());
        paramsMap.put("os", tv_system.getText().toString());
        paramsMap.put("domain_name", et_domain_name.getText().toString());
        paramsMap.put("account_number", et_account.getText().toString());
        paramsMap.put("pwd", et_pwd.getText().toString());
        paramsMap.put("ip", et_ip.getText().toString());
        paramsMap.put("bandwidth", tv_bandwidth.getText().toString());
        paramsMap.put("parser", et_parser.getText().toString());
        // db_name is not a form field; the constant "mysql" is sent with every submit.
        paramsMap.put("db_name", "mysql");
        paramsMap.put("hd_type", tv_hard_disk_type.getText().toString());
        paramsMap.put("hd_size", et_hard_disk_size.getText().toString());
        paramsMap.put("port", et_port_number.getText().toString());
        paramsMap.put("in_key", et_key.getText().toString());

        new DataLoader().submitServerParameters(paramsMap)
                .subscribe(new BlockingBaseObserver<InfoData>() {

                    @Override
                    public void onNext(InfoData infoData) {
                        // Only code 1 opens ServerChargeActivity. Any other code or an error
                        // leaves the user on this screen.
                        if (infoData.getCode() == 1) {
                            startActivity(new Intent(activity, ServerChargeActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * btn_ok submits the form. Each of the five rows first sets pickerType and then opens the
     * dialog with its own list, so the index and list chosen here must match the switch in the
     * listener set up in initData.
     */
    @OnClick({ R.id.btn_ok, R.id.ll_cpu, R.id.ll_ram, R.id.ll_system, R.id.ll_bandwidth, R.id.ll_hard_disk_type })
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                submitServerParameters();
                break;

            case R.id.ll_cpu:
                pickerType = 0;
                pickerDialog.showTips(cpuList);
                break;

            case R.id.ll_ram:
                pickerType = 1;
                pickerDialog.showTips(ramList);
                break;

            case R.id.ll_system:
                pickerType = 2;
                pickerDialog.showTips(osList);
                break;

            case R.id.ll_bandwidth:
                pickerType = 3;
                pickerDialog.showTips(bandwidthList);
                break;

            case R.id.ll_hard_disk_type:
                pickerType = 4;
                pickerDialog.showTips(diskTypeList);
                break;
        }
    }
}
