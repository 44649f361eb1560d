/*
 * Changes the max T seam value of one floor object through a dialog prefilled with its current
 * value. The object is dispatched by type among six floor kinds. After the dialog the value is
 * written back unless the dialog was cancelled. Either way, the selection is cleared, observers
 * are notified, the layout is re-registered with the view control and the panel is repainted.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import mc.model.Closet;
import mc.model.FloorProject;
import mc.model.Hallway;
import mc.model.Landing;
import mc.model.MainFloor;
import mc.model.Room;
import mc.model.Stairway;

class PopupRecChangeseam implements ActionListener {

	PopupRecChangeseam(GlobalEnv env,Object object) {
		m_global_env = env;
		this.object=object;
	}

	public void actionPerformed(ActionEvent e) {
		FloorProject fp = m_global_env.getCurrentFloorProject();
		Observable vc;
		vc = m_global_env.getViewControl();
		m_global_env.removeAllListeners();
		// For any other type, curr_seam keeps its previous value (0 at first, or whatever an
		// earlier action read) and no setter runs below.
		if(object instanceof Room){
			curr_seam=((Room)object).getMaxTSeam();
		}else if(object instanceof Hallway){
			curr_seam=((Hallway)object).getMaxTSeam();
		}else if(object instanceof Closet){
			curr_seam=((Closet)object).getMaxTSeam();
		}else if(object instanceof Landing){
			curr_seam=((Landing)object).getMaxTSeam();
		}else if(object instanceof MainFloor){
			curr_seam=((MainFloor)object).getMaxTSeam();
		}else if(object instanceof Stairway){
			curr_seam=((Stairway)object).getMaxTSeam();
		}
		int seam;
		WidthHeightDialog dialog = new WidthHeightDialog(
		GlobalEnv.BASE_FRAME, true, "Change Seam", curr_seam);
		dialog.show();
		seam = dialog.getSeam();
		m_global_env.removeAllListeners();
		// Cancelling leaves the object unchanged but still runs the refresh steps below.
		if (!dialog.cancelled()) {
			if(object instanceof Room){
				((Room)object).setMaxTSeam(seam);
			}else if(object instanceof Hallway){
				((Hallway)object).setMaxTSeam(seam);
			}else if(object instanceof Closet){
				((Closet)object).setMaxTSeam(seam);
			}else if(object instanceof Landing){
				((Landing)object).setMaxTSeam(seam);
			}else if(object instanceof MainFloor){
				((MainFloor)object).setMaxTSeam(seam);
			}else if(object instanceof Stairway){
				((Stairway)object).setMaxTSeam(seam);
			}
		}
		fp.deselectAllItems();
		fp.notifyOb();

		if (m_global_env.getCurrentProjectLayout() != null) {
			vc.addObserver(m_global_env.getCurrentProjectLayout());
		}
		GlobalEnv.DRAWING_PANEL.repaint();
		return;

}
	private GlobalEnv m_global_env;
	Object object;
	/**
	 * Kept as a field, so it carries over from one action to the next.
	 */
	int curr_seam=0;

}
