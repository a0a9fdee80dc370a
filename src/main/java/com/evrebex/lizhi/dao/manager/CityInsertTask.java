/*
 * Runnable that CityManager.saveCities hands to runInTx; it writes each Resource through the
 * manager's dao with insert-or-replace.
 */
package com.evrebex.lizhi.dao.manager;

import com.evrebex.lizhi.dao.Resource;

import java.util.List;

class CityInsertTask implements Runnable {
	final CityManager manager;
	final List cities;

	CityInsertTask(CityManager manager, List cities) {
		this.manager = manager;
		this.cities = cities;
	}

	@Override
	public void run() {
		for (Resource city : (List<Resource>) cities) {
			manager.dao.insertOrReplace(city);
		}
	}

}
