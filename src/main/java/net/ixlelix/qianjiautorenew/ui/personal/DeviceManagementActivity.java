package net.ixlelix.qianjiautorenew.ui.personal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.observers.BlockingBaseObserver;

import net.ixlelix.qianjiautorenew.R;
import net.ixlelix.qianjiautorenew.adapter.DeviceAdapter;
import net.ixlelix.qianjiautorenew.api.DataLoader;
import net.ixlelix.qianjiautorenew.base.BaseActivity;
import net.ixlelix.qianjiautorenew.bean.DeviceList;
import net.ixlelix.qianjiautorenew.bean.InfoData;
import net.ixlelix.qianjiautorenew.dialog.ConfirmDialog;

/**
 * 设备管理：登录过的设备，可解除绑定
 */
public class DeviceManagementActivity extends BaseActivity {

    private TextView titleText, emptyText;
    private RecyclerView deviceRecycler;
    private DeviceAdapter adapter;
    private List<DeviceList.DataBean> deviceList = new ArrayList<>();
    private int selectedId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_management;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_text);
        emptyText = findViewById(R.id.empty_text);
        deviceRecycler = findViewById(R.id.rv_content);
        titleText.setText("设备管理");
    }

    @Override
    protected void initData() {
        adapter = new DeviceAdapter(deviceList);
        deviceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        deviceRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            DeviceList.DataBean device = deviceList.get(position);
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(activity, "是否解除设备\n" + device.getDevice_name() + "\n的绑定？");
            dialog.setListener(isConfirm -> unbindDevice(device.getId()));
        });
        loadDevices();
    }

    @Override
    protected void onTokenReady(int type) {
        if (type == 1) {
            unbindDevice(selectedId);
        } else {
            loadDevices();
        }
    }

    private void loadDevices() {
        new DataLoader().getDeviceList()
                .subscribe(new BlockingBaseObserver<DeviceList>() {
                    @Override
                    public void onNext(DeviceList devices) {
                        switch (devices.getCode()) {
                            case 1:
                                deviceList.clear();
                                if (devices.getData() != null) {
                                    deviceList.addAll(devices.getData());
                                }
                                adapter.notifyDataSetChanged();
                                emptyText.setVisibility(deviceList.isEmpty() ? View.VISIBLE : View.GONE);
                                break;
                            case 2:
                                ToastUtils.showLong(devices.getMsg());
                                break;
                            case 3:
                                checkTokenAndRun(0);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError();
                    }
                });
    }

    //解除绑定
    private void unbindDevice(int id) {
        selectedId = id;
        new DataLoader().relieveDevice(id)
                .subscribe(new BlockingBaseObserver<InfoData>() {
                    @Override
                    public void onNext(InfoData infoData) {
                        switch (infoData.getCode()) {
                            case 1:
                                ToastUtils.showLong(infoData.getMsg());
                                loadDevices();
                                break;
                            case 2:
                                ToastUtils.showLong(infoData.getMsg());
                                break;
                            case 3:
                                checkTokenAndRun(1);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError();
                    }
                });
    }
}
