package br.com.evdelin.prospect.component.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener de toque compartilhado pelos botões. Enquanto um dedo está sobre um botão, mostra a
 * view de bloqueio da tela (block_multi_touch_view / content_no_click), que cobre o restante da
 * tela e consome outros toques; assim dois botões não disparam ao mesmo tempo. A view some quando
 * o toque termina. O evento não é consumido, então o clique do botão continua funcionando.
 */
public final class TouchVisibilityController implements View.OnTouchListener {

    private static final TouchVisibilityController INSTANCE = new TouchVisibilityController();

    /**
     * A view de bloqueio da tela ativa; null quando a tela não tem uma.
     */
    private View blockView;

    private TouchVisibilityController() {
    }

    public static TouchVisibilityController getInstance() {
        return INSTANCE;
    }

    public static View.OnTouchListener getTouchListener() {
        return INSTANCE;
    }

    /**
     * Passa a usar a view de bloqueio informada (a da tela que está em primeiro plano).
     */
    public void attachView(View view) {
        this.blockView = view;
    }

    public void setView(View view) {
        attachView(view);
    }

    public void hideView() {
        if (blockView != null) {
            blockView.setVisibility(View.GONE);
        }
    }

    private void showView() {
        if (blockView != null) {
            blockView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                showView();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hideView();
                break;
            default:
                break;
        }
        return false;
    }
}
