[
  {"title": "Desert Dunes", "link": "https://media-host.example/videos/desert.mp4", "image": "https://media-host.example/images/desert.png"},
  {"title": "River Rapids", "link": "https://media-host.example/videos/river.mp4", "image": "https://media-host.example/images/river.png"},
  {"title": "Snowy Peaks", "link": "https://media-host.example/videos/snow.mp4", "image": "https://media-host.example/images/snow.png"}
]
