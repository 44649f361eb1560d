/*
 * Runs a whole floor estimate in its constructor. It copies the project's string settings into the
 * first material, then builds four ResourceManagers (direction 1 and 2, each with vertical
 * decomposition on and off) and satisfies each. It keeps the one with the lowest waste ratio for
 * the chosen direction. The chosen manager becomes the project layout and the project's only
 * observer, the results are written back to the project as one-decimal strings, and the mouse is
 * switched to ShowCutSizeController.
 */
import mc.model.FloorProject;
import mc.model.Material;
import mc.model.ResourceManager;

class Draw_Project{
	Draw_Project(GlobalEnv env, FloorProject draw_project, ViewControl view_control){
		System.err.println("in rewrite.");
		ResourceManager picked_manager = null;
		draw_project.adjustLayout();
		draw_project.showLabeling(draw_project.getLabelDisplay());
		draw_project.showDimensioning(draw_project.getDimensionDisplay());
		draw_project.showMaterialCutMatching(draw_project.getLinkageDisplay());
		// With no material there is no estimate; the project stays as laid out above.
		Material i_mat = draw_project.getMaterialList().at(0);
		if (i_mat == null)
			return;
		// Seams pass through Float, so a stored "3.0" still becomes 3.
		i_mat.setMaxSeam((int) Float.valueOf(draw_project.getSeams()).floatValue());
		i_mat.setBiaseRatio(Float.valueOf(draw_project.getBiaseRatio()));
		i_mat.setMaterialWidth(Float.valueOf(draw_project.getMatWidth()));
		i_mat.setMeasureSys(draw_project.getMeasureSys());
		ResourceManager horizontal_manager = new ResourceManager(i_mat);
		horizontal_manager.setDirection(1);
		horizontal_manager.setVerticalDecomposition(true);
		horizontal_manager.setDrawLink(draw_project.getLinkageDisplay());
		draw_project.requestMaterial(horizontal_manager);
		horizontal_manager.satisfy();
		ResourceManager infill_horizontal_manager = new ResourceManager(i_mat);
		infill_horizontal_manager.setDirection(1);
		infill_horizontal_manager.setVerticalDecomposition(false);
		infill_horizontal_manager.setDrawLink(draw_project.getLinkageDisplay());
		draw_project.requestMaterial(infill_horizontal_manager);
		infill_horizontal_manager.satisfy();
		ResourceManager vertical_manager = new ResourceManager(i_mat);
		vertical_manager.setDirection(2);
		vertical_manager.setVerticalDecomposition(true);
		vertical_manager.setDrawLink(draw_project.getLinkageDisplay());
		draw_project.requestMaterial(vertical_manager);
		vertical_manager.satisfy();
		ResourceManager infill_vertical_manager = new ResourceManager(i_mat);
		infill_vertical_manager.setDirection(2);
		infill_vertical_manager.setVerticalDecomposition(false);
		infill_vertical_manager.setDrawLink(draw_project.getLinkageDisplay());
		draw_project.requestMaterial(infill_vertical_manager);
		infill_vertical_manager.satisfy();
		String direction = draw_project.getDirection();
		// Ties keep the earlier candidate, since only a strictly larger waste ratio switches.
		if (direction.equals(MenuString.ESTIMATE_HORIZONTAL)){
			if (horizontal_manager.getWasteRatio()>infill_horizontal_manager.getWasteRatio())
				picked_manager = infill_horizontal_manager;
			else
				picked_manager = horizontal_manager;
		}
		if (direction.equals(MenuString.ESTIMATE_VERTICAL)){
			if (vertical_manager.getWasteRatio()>infill_vertical_manager.getWasteRatio())
				picked_manager = infill_vertical_manager;
			else
				picked_manager = vertical_manager;
		}
		// Automatic walks all four in order: ratios 12, 9, 10, 9 pick infill horizontal, because
		// 12>9 switches, while 9>10 and 9>9 do not.
		if (direction.equals(MenuString.ESTIMATE_AUTOMATIC)){
			if (horizontal_manager.getWasteRatio()>infill_horizontal_manager.getWasteRatio())
				picked_manager = infill_horizontal_manager;
			else
				picked_manager = horizontal_manager;
			if (picked_manager.getWasteRatio()>vertical_manager.getWasteRatio())
				picked_manager = vertical_manager;
			if (picked_manager.getWasteRatio()>infill_vertical_manager.getWasteRatio())
				picked_manager = infill_vertical_manager;
		}
		picked_manager.setMeasureSys(draw_project.getMeasureSys());
		env.removeAllListeners();
		// Earlier managers and listeners are dropped before the chosen manager is added as an
		// observer.
		view_control.removeResourceManagers();
		view_control.addObserver(draw_project);
		view_control.addObserver(picked_manager);
		env.setCurrentProjectLayout(picked_manager);
		draw_project.deleteObservers();	
		draw_project.addObserver(picked_manager);
		GlobalEnv.DRAWING_PANEL.repaint();
		draw_project.setEstimated("Yes");
		draw_project.setDirection(direction);
		draw_project.setBiaseRatio(Float.toString(picked_manager.getMaterial().getBiaseRatio()));
		draw_project.setMatWidth(Float.toString(picked_manager.getMaterialWidth()));
		draw_project.setSeams(Integer.toString(picked_manager.getMaterial().getMaxSeam()));
		String tmp_string = String.valueOf(picked_manager.getLinearLength()/ConstantNumber.INPUT_SCALE);
		// Truncates rather than rounds to one decimal: "123.456" has '.' at 3, so substring(0,5)
		// gives "123.4".
		draw_project.setLinearLength(tmp_string.substring(0,tmp_string.indexOf('.')+2));

		// Both branches scale the internal area down by INPUT_SCALE squared, and GB&US also
		// divides by 9. Length 1200 and width 120 give 144000/900 = "160.0" for GB&US and
		// 144000/100 = "1440.0" otherwise.
		if (i_mat.getMeasureSys().equals("GB&US")){
			tmp_string = String.valueOf(picked_manager.getLinearLength()*
			picked_manager.getMaterialWidth()/(ConstantNumber.INPUT_SCALE*ConstantNumber.INPUT_SCALE*9f) );
			draw_project.setMatYard(tmp_string.substring(0,tmp_string.indexOf('.')+2));
			tmp_string = String.valueOf(picked_manager.area()/(ConstantNumber.INPUT_SCALE*ConstantNumber.INPUT_SCALE*9f) );
			draw_project.setFloorArea(tmp_string.substring(0,tmp_string.indexOf('.')+2));
		}
		else{
			tmp_string = String.valueOf(picked_manager.getLinearLength()*
			picked_manager.getMaterialWidth()/(ConstantNumber.INPUT_SCALE*ConstantNumber.INPUT_SCALE) );
			draw_project.setMatYard(tmp_string.substring(0,tmp_string.indexOf('.')+2));
			tmp_string = String.valueOf(picked_manager.area()/(ConstantNumber.INPUT_SCALE*ConstantNumber.INPUT_SCALE) );
			draw_project.setFloorArea(tmp_string.substring(0,tmp_string.indexOf('.')+2));

		}

		// Waste is the share of used material not covering floor: 144000 used and 126000 area give
		// 100*18000/144000 = 12.5.
		tmp_string = String.valueOf(100f*(picked_manager.getLinearLength()*picked_manager.getMaterialWidth() - picked_manager.area())/(picked_manager.getLinearLength()*picked_manager.getMaterialWidth()));
		draw_project.setWasteRatio(tmp_string.substring(0,tmp_string.indexOf('.')+2));
		// The report grows 20 per request: width 120 and 5 requests give 120+170+100 = 390.
		draw_project.setReportHeight((int)picked_manager.getMaterialWidth() + 170 +20*picked_manager.requestCount());

		//reset mouse controller
		env.removeAllListeners();
		// Only a mouse listener is registered here; no motion listener is added.
		env.addMouseListener(new ShowCutSizeController(env));
		
	}
}
