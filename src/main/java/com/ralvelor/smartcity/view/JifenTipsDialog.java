/*
 * Popup that tells the user how many points they earned. The image drops in with a bouncy spring,
 * and the dialog dismisses itself when the spring ends. The points text is passed in at
 * construction and shown once the layout is bound in onCreate.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvelor.smartcity.R;

public class JifenTipsDialog extends Dialog {

    @BindView(R.id.iv_jifen)
    ImageView jifen;

    @BindView(R.id.tv_gongxi)
    TextView tv_jifen;

    Context mContext;
    /**
     * Concatenated as-is into the message, so a null value shows as the text null.
     */
    private String points;
    public JifenTipsDialog(@NonNull Context context, String points) {
        super(context,R.style.dialog_scale);
        this.points = points;
        this.mContext=context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jifen_tips);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_jifen.setText("恭喜你获得"+points+"积分");

        // A rest position of 0 with damping 0.1 gives a strongly oscillating bounce, and stiffness
        // 200 sets its speed.
        SpringForce spring = new SpringForce(0f).setDampingRatio(0.1f).setStiffness(200);
        SpringAnimation springAnimationY = new SpringAnimation(jifen, DynamicAnimation.TRANSLATION_Y).setSpring(spring);
        springAnimationY.cancel();
        // Starts 90 pixels above the rest position and springs down to 0.
        springAnimationY .setStartValue(-90);
        springAnimationY .start();
        // Registering after start still catches the end because the spring runs over later frames.
        // The end dismisses the dialog whether or not it was canceled.
        springAnimationY.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // 获取dialog的Window对象
        Window window = this.getWindow();
        // 获取Window对象的参数
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog相对于父组件居中显示
        params.gravity = Gravity.CENTER;
        // 设置dialog布局的宽度为自适应
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置dialog布局的高度为自适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the wrap-content window match the layout's own size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

    public interface IOnButtonClickListener {
        void onSureClick();
        void onCancelClick();
    }

}
