{"name": "Indonesia", "children": [
  {"name": "DKI Jakarta", "children": [{"name": "Jakarta Selatan"}, {"name": "Jakarta Pusat"}, {"name": "Jakarta Barat"}]},
  {"name": "Jawa Barat", "children": [{"name": "Bandung"}, {"name": "Bogor"}, {"name": "Bekasi"}]},
  {"name": "Bali", "children": [{"name": "Denpasar"}, {"name": "Badung"}]}
]}
